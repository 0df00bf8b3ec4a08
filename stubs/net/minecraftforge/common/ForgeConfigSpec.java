// Stand-in for Forge's ForgeConfigSpec: boolean values kept as "key = value" lines in a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<BooleanValue> values;
    private Path file;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /** Reads the file where it exists; each value is written back to it when set. */
    public void load(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    String[] keyValue = line.split("=", 2);
                    for (BooleanValue value : values) {
                        if (keyValue.length == 2 && keyValue[0].trim().equals(value.path)) {
                            value.value = Boolean.parseBoolean(keyValue[1].trim());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (BooleanValue value : values) {
            lines.add("#" + value.comment);
            lines.add(value.path + " = " + value.value);
        }
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final String path;
        private final String comment;
        private boolean value;
        private ForgeConfigSpec spec;

        private BooleanValue(String path, String comment, boolean defaultValue) {
            this.path = path;
            this.comment = comment;
            this.value = defaultValue;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
            spec.save();
        }
    }
}
