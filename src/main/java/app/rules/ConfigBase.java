/*
 * Abstract config source that only stores a name fixed at construction.
 */
package app.rules;

public abstract class ConfigBase implements ConfigSource {
    public final String name;

    public ConfigBase(String name) {
        this.name = name;
    }
}
