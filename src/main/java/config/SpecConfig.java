package config;

/**
 * The search spec's settings, one shared instance held lazily: {@code SearchLazyInitializer}'s
 * kind 2 hands out {@link Holder#INSTANCE}.
 */
public final class SpecConfig {
    public static final class Holder {
        public static final SpecConfig INSTANCE = new SpecConfig();
    }
}
