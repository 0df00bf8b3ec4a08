// Stand-in for Forge's ForgeConfigSpec: boolean values kept as "key=value" lines in a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ForgeConfigSpec {
    private final List<BooleanValue> values;
    private final Properties file = new Properties();
    private Path path;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public void load(Path path) {
        this.path = path;
        try {
            if (Files.exists(path)) {
                file.load(new StringReader(Files.readString(path)));
            }
            values.forEach(value -> value.value = Boolean.parseBoolean(file.getProperty(value.path, Boolean.toString(value.value))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save(BooleanValue value) {
        file.setProperty(value.path, Boolean.toString(value.value));
        try {
            StringWriter text = new StringWriter();
            file.store(text, null);
            Files.createDirectories(path.getParent());
            Files.writeString(path, text.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();

        /**
         * The comment is dropped, unlike Forge, which writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final String path;
        private boolean value;
        private ForgeConfigSpec spec;

        private BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.value = defaultValue;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
            // Each set rewrites the whole file at once, unlike Forge, where set changes the value
            // in memory until the config is saved.
            spec.save(this);
        }
    }
}
