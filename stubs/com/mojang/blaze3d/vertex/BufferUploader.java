// Stand-in for Mojang's BufferUploader: there is no GPU, so each drawn mesh is kept for a run to read.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferUploader {
    public static final List<MeshData> DRAWN = new ArrayList<>();

    public static void drawWithShader(MeshData meshData) {
        DRAWN.add(meshData);
    }
}
