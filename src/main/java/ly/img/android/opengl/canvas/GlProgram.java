package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.util.HashMap;

/**
 * A class that holds a compiled OpenGL program.
 */
public class GlProgram extends GlObject {

    private final HashMap<String, Integer> locationCache = new HashMap<>();
    private GlVertexShader vertexShader;
    private GlFragmentShader fragmentShader;
    /**
     * External-texture variant built from the same fragment source.
     */
    private GlFragmentShader alphaFragmentShader;
    private int programId = 0;
    private int alphaProgramId = 0;
    private boolean alphaEnabled = false;
    /**
     * Static, so it tracks the last program passed to useProgram() across all instances. Direct
     * glUseProgram calls elsewhere would put it out of step.
     */
    private static volatile int currentProgram;

    public GlProgram(GlVertexShader vertexShader, GlFragmentShader fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.alphaFragmentShader = new GlFragmentShader(fragmentShader, true);
    }

    /**
     * "Linked" here means one of this instance's programs is the one last made current, i.e. use()
     * was called.
     */
    private boolean isLinked() {
        return currentProgram == programId || currentProgram == alphaProgramId;
    }

    /**
     * Links a OpenGL shader program.
     *
     * @param vertexShader   the vertex shader id.
     * @param fragmentShader the fragment shader id.
     * @return a linked OpenGL program.
     */
    protected static int linkProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Could not create program");
        }

        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a failed link the program is deleted and an exception is thrown, so 0 is never
        // returned.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program");
        }
        return program;
    }

    /**
     * Makes the given OpenGl program current, unless it already is the current one.
     *
     * @param id the OpenGl program id.
     * @return the previously current OpenGl program id
     */
    protected static int useProgram(int id) {
        int last = currentProgram;
        // Skips redundant glUseProgram calls; the previous id is returned either way.
        if (last != id) {
            currentProgram = id;
            GLES20.glUseProgram(currentProgram);
        }
        return last;
    }

    @Override
    protected void onRelease() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        if (alphaProgramId != 0) {
            GLES20.glDeleteProgram(alphaProgramId);
            alphaProgramId = 0;
        }
        // Cached locations belong to the deleted programs, so they are dropped too.
        locationCache.clear();
    }

    /**
     * links the vertex and fragment shader into a shader program.
     */
    protected void link() {
        // Only the program for the current alpha mode is linked; the other one links lazily when
        // the mode switches.
        if (!alphaEnabled && programId == 0) {
            programId = linkProgram(vertexShader.getShaderId(), fragmentShader.getShaderId());
        }
        if (alphaEnabled && alphaProgramId == 0) {
            alphaProgramId = linkProgram(vertexShader.getShaderId(), alphaFragmentShader.getShaderId());
        }
    }

    public final int getAttribLocation(String attribName) {
        // Attributes and uniforms share one cache, so their names must not collide.
        if (locationCache.containsKey(attribName)) {
            return locationCache.get(attribName);
        }

        // Requires use() to have made this program current first.
        if (!isLinked()) {
            throw new IllegalStateException("You must load program before you can get the attribute location: " + attribName);
        }

        int attribLoc = GLES20.glGetAttribLocation(getProgramId(), attribName);
        if (attribLoc == -1) {
            throw new IllegalStateException("Could not get attribute location for: " + attribName +
                    "\nVERTREX SHADER\n" + vertexShader.source +
                    "\nFRAGMENT SHADER\n" + fragmentShader.source);
        }
        locationCache.put(attribName, attribLoc);
        return attribLoc;
    }

    /**
     * Retrieves the OpenGL program ID for this instance. This should not be directly used to make OpenGL calls unless you know what you're doing.
     *
     * @return the OpenGL program ID.
     */
    public int getProgramId() {
        link();
        return alphaEnabled ? alphaProgramId : programId;
    }

    public final int getUniformLocation(String uniformName) {
        if (locationCache.containsKey(uniformName)) {
            return locationCache.get(uniformName);
        }

        if (!isLinked()) {
            throw new IllegalStateException("You must load program before you can get the uniform location: " + uniformName);
        }

        int uniformLoc = GLES20.glGetUniformLocation(getProgramId(), uniformName);
        if (uniformLoc == -1) {
            throw new IllegalStateException("Could not get uniform location for: " + uniformName +
                    "\nVERTREX SHADER\n" + vertexShader.source +
                    "\nFRAGMENT SHADER\n" + fragmentShader.source);
        }
        locationCache.put(uniformName, uniformLoc);
        return uniformLoc;
    }

    /**
     * If alpha is enabled the program with the alpha fragment shader is used, otherwise the program with the default fragment shader.<br>
     * The location cache is cleared when the state changes.
     *
     * @param alphaEnabled set the default shader to the alpha fragment shader instead of default fragment shader.
     */
    public void setAlphaEnabled(boolean alphaEnabled) {
        if (this.alphaEnabled != alphaEnabled) {
            // Locations differ between the two programs, so the cache is invalidated when the mode
            // switches.
            locationCache.clear();
        }
        this.alphaEnabled = alphaEnabled;
    }

    /**
     * Link and use OpenGl program
     */
    public void use() {
        link();
        useProgram(getProgramId());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
