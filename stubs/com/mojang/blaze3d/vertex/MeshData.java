// Stand-in for Mojang's MeshData: the vertices a buffer built.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(List<float[]> vertices) {
}
