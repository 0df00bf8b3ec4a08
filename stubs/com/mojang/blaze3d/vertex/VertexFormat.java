// Stand-in for Mojang's VertexFormat: the layout and primitive mode of a vertex buffer.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        DEBUG_LINES
    }
}
