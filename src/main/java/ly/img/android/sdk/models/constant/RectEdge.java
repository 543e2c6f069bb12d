package ly.img.android.sdk.models.constant;

import ly.img.android.sdk.models.chunk.MultiRect;

/**
 * RectEdge represents a corner or a side of a multiRect object.
 */
public enum RectEdge {
    /**
     * Represent a corner of a rect. This will be the corner which lies in top left
     */
    TOP_LEFT {

        // Each getPos returns a new {x, y} array. Corners return the rect's corner point.
        @Override
        public float[] getPos(MultiRect rect) {
            // For left 0, top 0, right 100 and bottom 50 this returns {0, 0}, and BOTTOM_RIGHT
            // returns {100, 50}.
            return new float[]{rect.getLeft(), rect.getTop()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            // For corners, the horizontal neighbour is the corner on the same top or bottom side,
            // mirrored across the vertical centre.
            return RectEdge.TOP_RIGHT;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            // For corners, the vertical neighbour is the corner on the same left or right side.
            return RectEdge.BOTTOM_LEFT;
        }

        @Override
        public RectEdge opposite() {
            // For corners, the opposite is the diagonal corner.
            return RectEdge.BOTTOM_RIGHT;
        }
    },
    /**
     * Represent the top side of a rect.
     */
    TOP {
        @Override
        public float[] getPos(MultiRect rect) {
            // Sides take the centre of the rect along their own axis. For left 0, right 100 and
            // top 0 this returns {50, 0}.
            return new float[]{rect.centerX(), rect.getTop()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.RIGHT;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.LEFT;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.BOTTOM;
        }
    },
    /**
     * Represent the left side of a rect.
     */
    LEFT {
        @Override
        public float[] getPos(MultiRect rect) {
            return new float[]{rect.getLeft(), rect.centerY()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.BOTTOM;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.TOP;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.RIGHT;
        }
    },
    /**
     * Represent the right side of a rect.
     */
    RIGHT {
        @Override
        public float[] getPos(MultiRect rect) {
            return new float[]{rect.getRight(), rect.centerY()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.BOTTOM;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.TOP;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.LEFT;
        }
    },
    /**
     * Represent the bottom side of a rect.
     */
    BOTTOM {
        @Override
        public float[] getPos(MultiRect rect) {
            return new float[]{rect.centerX(), rect.getBottom()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.RIGHT;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.LEFT;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.TOP;
        }
    },
    /**
     * Represent a corner of a rect. This will be the corner which lies in top right
     */
    TOP_RIGHT {
        @Override
        public float[] getPos(MultiRect rect) {
            // EDGES lists the corners clockwise from TOP_LEFT. EDGES_AND_HORIZONTAL_SIDES adds
            // only LEFT and RIGHT, leaving out TOP and BOTTOM.
            return new float[]{rect.getRight(), rect.getTop()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.TOP_LEFT;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.BOTTOM_RIGHT;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.BOTTOM_LEFT;
        }
    },
    /**
     * Represent a corner of a rect. This will be the corner which lies in bottom right
     */
    BOTTOM_RIGHT {
        @Override
        public float[] getPos(MultiRect rect) {
            return new float[]{rect.getRight(), rect.getBottom()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.BOTTOM_LEFT;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.TOP_RIGHT;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.TOP_LEFT;
        }
    },
    /**
     * Represent a corner of a rect. This will be the corner which lies in bottom left
     */
    BOTTOM_LEFT {
        @Override
        public float[] getPos(MultiRect rect) {
            return new float[]{rect.getLeft(), rect.getBottom()};
        }

        @Override
        public RectEdge horizontalNeighborEdge() {
            return RectEdge.BOTTOM_RIGHT;
        }

        @Override
        public RectEdge verticalNeighborEdge() {
            return RectEdge.TOP_LEFT;
        }

        @Override
        public RectEdge opposite() {
            return RectEdge.TOP_RIGHT;
        }
    };
    /**
     * All edges of a rect
     */
    public static final RectEdge[] EDGES = new RectEdge[]{TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT};
    /**
     * All sides of a rect
     */
    public static final RectEdge[] SIDES = new RectEdge[]{TOP, LEFT, RIGHT, BOTTOM};
    /**
     * All edges and sides of a rect
     */
    public static final RectEdge[] EDGES_AND_SIDES = new RectEdge[]{TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, TOP, LEFT, RIGHT, BOTTOM};
    /**
     * All edges and horizontal sides of a rect
     */
    public static final RectEdge[] EDGES_AND_HORIZONTAL_SIDES = new RectEdge[]{TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, LEFT, RIGHT};

    /**
     * Returns the opposite edge ( corner or side )
     */
    public abstract RectEdge opposite();

    /**
     * Returns the horizontal neighbour ( corner or side ) of this edge.
     */
    public abstract RectEdge horizontalNeighborEdge();

    /**
     * Returns the vertical neighbour ( corner or side ) of this edge.
     */
    public abstract RectEdge verticalNeighborEdge();

    /**
     * Get the pos of this edge inside the multiRect object.
     */
    public abstract float[] getPos(MultiRect rect);

    /**
     * Set a new position to this edge.
     */
    public void setPos(MultiRect rect, float centreX, float centreY) {
        // Moves this edge through MultiRect.setEdgePosition, so the rect applies the change for
        // this edge itself.
        rect.setEdgePosition(this, centreX, centreY);
    }
}
