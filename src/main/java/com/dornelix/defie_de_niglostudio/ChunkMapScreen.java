/*
 * Shows a 15×15 grid of chunks centred on the player's current chunk and colours each cell by
 * whether that chunk's packed key is in a shared static list. A click on a cell becomes a toggle
 * request sent to the server. init asks the server for the forced-chunk list, updateForcedChunks
 * swaps in a new list, and render reads that list on every frame. render and mouseClicked compute
 * the same grid origin and the same offset from the player's chunk, so a click always targets the
 * chunk drawn under it. The game keeps running while the screen is open.
 */
package com.dornelix.defie_de_niglostudio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;

public class ChunkMapScreen extends Screen {
    private static final int GRID_SIZE = 15;
    private static final int CELL_SIZE = 18;
    /**
     * Static, so a list delivered before or while a screen is open is kept across screen
     * instances. It starts empty, so every cell draws grey until a list is set.
     */
    private static List<Long> forcedChunks = new ArrayList<>();

    protected ChunkMapScreen() {
        super(Component.literal("Chunk Loader Map"));
    }

    @Override
    protected void init() {
        super.init();
        // On demande au serveur quels sont les chunks actifs
        ModMessages.sendToServer(new ModMessages.RequestForcedChunksPacket());
    }

    /**
     * Replaces the reference without copying, so the caller's list becomes the one render checks.
     */
    public static void updateForcedChunks(List<Long> list) {
        forcedChunks = list;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);

        // Centres the 270-pixel grid (15 × 18). On a 427-wide screen, integer division gives
        // startX = (427 − 270) / 2 = 78.
        int startX = (this.width - (GRID_SIZE * CELL_SIZE)) / 2;
        int startY = (this.height - (GRID_SIZE * CELL_SIZE)) / 2;

        ChunkPos playerChunk = new ChunkPos(this.minecraft.player.blockPosition());

        for (int x = 0; x < GRID_SIZE; x++) {
            for (int z = 0; z < GRID_SIZE; z++) {
                // GRID_SIZE / 2 is 7, so column 0 maps to playerChunk.x − 7 and column 14 to
                // playerChunk.x + 7, which puts the player's chunk in column 7.
                int targetX = playerChunk.x + (x - GRID_SIZE / 2);
                int targetZ = playerChunk.z + (z - GRID_SIZE / 2);
                ChunkPos chunkPos = new ChunkPos(targetX, targetZ);
                // Packed long form of the chunk position, the form that forcedChunks is searched
                // for.
                long chunkLong = chunkPos.toLong();

                int rectX = startX + (x * CELL_SIZE);
                int rectY = startY + (z * CELL_SIZE);

                // Couleur de fond du carré (gris semi-transparent par défaut)
                int color = 0x88333333;

                // Si le chunk est dans la liste chargée -> Orange
                if (forcedChunks.contains(chunkLong)) {
                    color = 0xAAFFCC00; // Orange
                }

                // Si c'est le chunk actuel du joueur -> Couleur différente au centre
                if (x == GRID_SIZE / 2 && z == GRID_SIZE / 2) {
                    // This is checked after the forced test, so the player's cell stays blue even
                    // when that chunk is forced.
                    color = 0xAA00AAFF; // Bleu si le joueur est ici pour le retrouver facilement
                }

                // Dessin du carré (avec une grille blanche autour)
                graphics.fill(rectX, rectY, rectX + CELL_SIZE - 1, rectY + CELL_SIZE - 1, color);
                // The fill covers only CELL_SIZE − 1 pixels, and this outline over the full cell
                // frames it as a grid line.
                graphics.renderOutline(rectX, rectY, CELL_SIZE, CELL_SIZE, 0x44FFFFFF);
            }
        }

        // Titre de l'écran
        graphics.drawCenteredString(this.font, "Chunk Loader Map", this.width / 2, startY - 20, 0xFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int startX = (this.width - (GRID_SIZE * CELL_SIZE)) / 2;
        int startY = (this.height - (GRID_SIZE * CELL_SIZE)) / 2;

        // Math.floor makes a click left of or above the grid yield a negative index rather than 0.
        // For example, mouseX = startX − 5 gives floor(−5 / 18) = −1, which the bounds check
        // rejects.
        int gridX = (int) Math.floor((mouseX - startX) / CELL_SIZE);
        int gridZ = (int) Math.floor((mouseY - startY) / CELL_SIZE);

        if (gridX >= 0 && gridX < GRID_SIZE && gridZ >= 0 && gridZ < GRID_SIZE) {
            ChunkPos playerChunk = new ChunkPos(this.minecraft.player.blockPosition());
            int targetX = playerChunk.x + (gridX - GRID_SIZE / 2);
            int targetZ = playerChunk.z + (gridZ - GRID_SIZE / 2);

            // On envoie le clic au serveur
            ModMessages.sendToServer(new ModMessages.ToggleChunkPacket(targetX, targetZ));
            // Returning true marks the click as handled. Clicks outside the grid fall through to
            // the default screen handling.
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
