package camel;

/**
 * The capture settings a camera view is given: the longest and shortest picture side it may use
 * (pixels, 0 for no limit) and the gravity of the preview in the view (a Gravity value).
 */
public final class CamelConfig {
    public final int gravity;
    public final int longSide;
    public final int shortSide;

    CamelConfig(Builder builder) {
        this.gravity = builder.gravity;
        this.longSide = builder.longSide;
        this.shortSide = builder.shortSide;
    }

    public static final class Builder {
        private int gravity = 17;
        private int longSide;
        private int shortSide;

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLongSide(int longSide) {
            this.longSide = longSide;
            return this;
        }

        public Builder setShortSide(int shortSide) {
            this.shortSide = shortSide;
            return this;
        }

        public CamelConfig build() {
            return new CamelConfig(this);
        }
    }
}
