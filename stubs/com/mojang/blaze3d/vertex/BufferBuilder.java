// Stand-in for Mojang's BufferBuilder: keeps each vertex as x, y, z (transformed by the pose), r, g, b, a.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final List<float[]> vertices = new ArrayList<>();

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[] {position.x, position.y, position.z, 0, 0, 0, 0});
        return this;
    }

    public BufferBuilder setColor(float red, float green, float blue, float alpha) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = red;
        vertex[4] = green;
        vertex[5] = blue;
        vertex[6] = alpha;
        return this;
    }

    public MeshData build() {
        return vertices.isEmpty() ? null : new MeshData(vertices);
    }
}
