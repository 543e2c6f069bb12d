// Fragment shader of the photo-editor SDK stand-in's GL programs: draws the image texture.
precision mediump float;
uniform #INPUT_TYPE u_image;
varying vec2 v_texCoord;
void main() {
    gl_FragColor = texture2D(u_image, v_texCoord);
}
