/*
 * Draws a client-side overlay, switched on and off by toggle(), that marks possible dark spots
 * around the player. Each frame it scans a cube of blocks centred on the player and draws a flat
 * cross on each air block that stands on a solid block and has block light below 7. All crosses go
 * into one line mesh built in world coordinates and shifted by the camera position, and that mesh
 * is uploaded and drawn once.
 */
package com.dornelix.defie_de_niglostudio;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

public class SpawnGridRenderer {
    private static boolean enabled = false;

    public static void toggle() {
        enabled = !enabled;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once for each render stage, so without this filter the crosses would be
        // built and drawn several times per frame.
        if (!enabled || event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null || mc.player == null) return;

        BlockPos playerPos = mc.player.blockPosition();
        PoseStack poseStack = new PoseStack();
        Vec3 cameraPos = mc.gameRenderer.getMainCamera().getPosition();

        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Tesselator tesselator = Tesselator.getInstance();
        poseStack.pushPose();
        // Vertices use world coordinates, so shifting by the negative camera position places them
        // correctly relative to the view.
        poseStack.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.POSITION_COLOR);

        // A radius of 16 spans 33 blocks on each axis, so 33 × 33 × 33 = 35,937 positions are
        // tested every frame while the overlay is on.
        int radius = 16;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = -radius; y <= radius; y++) {
                    BlockPos pos = playerPos.offset(x, y, z);
                    
                    if (level.getBlockState(pos).isAir() && 
                        level.getBlockState(pos.below()).isSolidRender(level, pos.below())) {
                        
                        int skyLight = level.getBrightness(LightLayer.SKY, pos);
                        int blockLight = level.getBrightness(LightLayer.BLOCK, pos);
                        
                        // Marks air above solid blocks with block light below 7:
                        // red when sky light is below 7, yellow otherwise.

                        if (blockLight < 7) {
                            float r = 1.0f;
                            float g = 0.0f;
                            float b = 0.0f;

                            // A spot with block light 3 and sky light 12 is drawn yellow, while
                            // one with block light 3 and sky light 4 is drawn red.
                            if (skyLight >= 7) {
                                // Red and green make yellow
                                g = 1.0f;
                            }

                            drawCross(buffer, poseStack, pos, r, g, b);
                        }
                    }
                }
            }
        }

        // build returns null when no vertex was added, which happens when no position in range
        // qualifies.
        MeshData meshData = buffer.build();
        if (meshData != null) {
            BufferUploader.drawWithShader(meshData);
        }

        poseStack.popPose();
        RenderSystem.disableBlend();
    }

    private static void drawCross(BufferBuilder buffer, PoseStack poseStack, BlockPos pos, float r, float g, float b) {
        // The cross is inset 0.1 on X and Z and spans 0.8, so it covers 0.1 to 0.9 of the block.
        // It is lifted 0.05 so it sits just above the top face of the block below rather than in
        // it.
        float x = pos.getX() + 0.1f;
        float y = pos.getY() + 0.05f;
        float z = pos.getZ() + 0.1f;
        float size = 0.8f;

        // DEBUG_LINES reads vertices in pairs, so each two addVertex calls form one segment.
        Matrix4f matrix = poseStack.last().pose();

        // First diagonal
        buffer.addVertex(matrix, x, y, z).setColor(r, g, b, 1.0f);
        buffer.addVertex(matrix, x + size, y, z + size).setColor(r, g, b, 1.0f);

        // Second diagonal
        buffer.addVertex(matrix, x + size, y, z).setColor(r, g, b, 1.0f);
        buffer.addVertex(matrix, x, y, z + size).setColor(r, g, b, 1.0f);
    }
}
