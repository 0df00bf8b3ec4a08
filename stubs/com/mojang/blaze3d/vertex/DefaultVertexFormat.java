// Stand-in for Mojang's DefaultVertexFormat: the vertex layouts the mod draws with.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
