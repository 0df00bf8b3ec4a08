/*
 * Sets up the mod's network channel and defines every packet it carries, each with a buffer
 * constructor that decodes, a toBytes that encodes in the same field order, and a handle that does
 * the work. The client sends the vein-mine key state, which is stored in the player's persistent
 * data for VeinMineEvents to read. It also sends chunk toggles and chunk-list requests, and the
 * server answers both with the full forced-chunk list that the map screen shows. Inventory
 * middle-click and scroll actions are applied to the menu the player has open. register() must run
 * before any send, and both sides must register the same packets in the same order.
 */
package com.dornelix.defie_de_niglostudio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class ModMessages {
    /**
     * Null until register() runs, so calling sendToServer or sendToPlayer earlier throws a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;

    private static int packetId = 0;

    /**
     * Returns the current value and then increments it, so the packets get ids 0 to 4 in the order
     * they are registered. Adding or moving a registration shifts the ids of every packet after
     * it.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        INSTANCE = ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath(Defie_de_niglostudio.MODID, "messages"))
                .networkProtocolVersion(1)
                .simpleChannel();

        INSTANCE.messageBuilder(VeinMineKeyPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(VeinMineKeyPacket::new)
                .encoder(VeinMineKeyPacket::toBytes)
                .consumerMainThread(VeinMineKeyPacket::handle)
                .add();

        INSTANCE.messageBuilder(ToggleChunkPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ToggleChunkPacket::new)
                .encoder(ToggleChunkPacket::toBytes)
                .consumerMainThread(ToggleChunkPacket::handle)
                .add();

        INSTANCE.messageBuilder(RequestForcedChunksPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(RequestForcedChunksPacket::new)
                .encoder(RequestForcedChunksPacket::toBytes)
                .consumerMainThread(RequestForcedChunksPacket::handle)
                .add();

        // The only packet sent from server to client; its handler runs on the client and feeds the
        // map screen.
        INSTANCE.messageBuilder(SyncForcedChunksPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncForcedChunksPacket::new)
                .encoder(SyncForcedChunksPacket::toBytes)
                .consumerMainThread(SyncForcedChunksPacket::handle)
                .add();

        INSTANCE.messageBuilder(InventoryInteractionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(InventoryInteractionPacket::new)
                .encoder(InventoryInteractionPacket::toBytes)
                .consumerMainThread(InventoryInteractionPacket::handle)
                .add();
    }

    public static void sendToServer(Object msg) {
        INSTANCE.send(msg, PacketDistributor.SERVER.noArg());
    }

    public static void sendToPlayer(Object msg, ServerPlayer player) {
        INSTANCE.send(msg, PacketDistributor.PLAYER.with(player));
    }

    /**
     * Carries one boolean, which the handler writes under "vein_mine_active" in the sender's
     * persistent data; VeinMineEvents reads that key on each block break.
     */
    public record VeinMineKeyPacket(boolean isPressed) {
        public VeinMineKeyPacket(FriendlyByteBuf buf) {
            this(buf.readBoolean());
        }

        public void toBytes(FriendlyByteBuf buf) {
            buf.writeBoolean(isPressed);
        }

        public void handle(CustomPayloadEvent.Context context) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    player.getPersistentData().putBoolean("vein_mine_active", isPressed);
                }
            });
            context.setPacketHandled(true);
        }
    }

    public record ToggleChunkPacket(int chunkX, int chunkZ) {
        public ToggleChunkPacket(FriendlyByteBuf buf) {
            // Argument evaluation runs left to right, so X is read before Z, matching the order
            // toBytes writes them.
            this(buf.readInt(), buf.readInt());
        }

        public void toBytes(FriendlyByteBuf buf) {
            buf.writeInt(chunkX);
            buf.writeInt(chunkZ);
        }

        public void handle(CustomPayloadEvent.Context context) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    ServerLevel level = player.serverLevel();
                    ChunkPos playerChunk = new ChunkPos(player.blockPosition());
                    // Only the map's cells, up to 7 chunks from the player's, may be toggled.
                    if (Math.abs(chunkX - playerChunk.x) > 7 || Math.abs(chunkZ - playerChunk.z) > 7) return;
                    // The level's forced set holds chunk positions packed into longs, so the
                    // target is packed the same way before the lookup. For a player in chunk
                    // (0,0), a request for (7,-7) passes the range check and flips that chunk's
                    // forced state, while (8,0) is dropped without a reply.
                    boolean alreadyForced = level.getForcedChunks().contains(new ChunkPos(chunkX, chunkZ).toLong());
                    level.setChunkForced(chunkX, chunkZ, !alreadyForced);
                    // Sends the whole list after each toggle, so the client's view also picks up
                    // changes made by others.
                    syncChunks(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    public record RequestForcedChunksPacket() {
        public RequestForcedChunksPacket(FriendlyByteBuf buf) {
            this();
        }

        /**
         * Has no payload; the arrival of the packet alone triggers the sync.
         */
        public void toBytes(FriendlyByteBuf buf) {}

        public void handle(CustomPayloadEvent.Context context) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    syncChunks(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Holds packed chunk positions as produced by ChunkPos.toLong.
     */
    public record SyncForcedChunksPacket(List<Long> forcedChunks) {
        public SyncForcedChunksPacket(FriendlyByteBuf buf) {
            this(readList(buf));
        }

        private static List<Long> readList(FriendlyByteBuf buf) {
            // An int count comes first and then that many longs. An empty list is only the count
            // 0.
            int size = buf.readInt();
            List<Long> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(buf.readLong());
            }
            return list;
        }

        public void toBytes(FriendlyByteBuf buf) {
            buf.writeInt(forcedChunks.size());
            for (Long l : forcedChunks) {
                buf.writeLong(l);
            }
        }

        public void handle(CustomPayloadEvent.Context context) {
            context.enqueueWork(() -> {
                // Runs on the client thread and passes the list to the chunk map screen.
                ChunkMapScreen.updateForcedChunks(forcedChunks);
            });
            context.setPacketHandled(true);
        }
    }

    private static void syncChunks(ServerPlayer player) {
        // Copies the level's forced-chunk set into a list so the packet can be built from it. The
        // order follows the set's iteration order.
        List<Long> forced = new ArrayList<>(player.serverLevel().getForcedChunks());
        sendToPlayer(new SyncForcedChunksPacket(forced), player);
    }

    public record InventoryInteractionPacket(int slotId, InteractionType type) {
        public enum InteractionType {
            MIDDLE_CLICK,
            SCROLL_UP,
            SCROLL_DOWN
        }

        public InventoryInteractionPacket(FriendlyByteBuf buf) {
            // readEnum and writeEnum use the constant's position, so both sides need the constants
            // in the same order.
            this(buf.readInt(), buf.readEnum(InteractionType.class));
        }

        public void toBytes(FriendlyByteBuf buf) {
            buf.writeInt(slotId);
            buf.writeEnum(type);
        }

        public void handle(CustomPayloadEvent.Context context) {
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;

                AbstractContainerMenu menu = player.containerMenu;
                // Drops the request silently when the slot index falls outside the player's
                // currently open menu.
                if (menu == null || slotId < 0 || slotId >= menu.slots.size()) return;

                Slot clickedSlot = menu.getSlot(slotId);
                ItemStack carried = menu.getCarried();

                switch (type) {
                    // Sorts only the container that owns the clicked slot. In a chest menu, for
                    // example, a click on a chest slot leaves the player inventory as it is.
                    case MIDDLE_CLICK -> sortContainer(menu, clickedSlot.container);

                    case SCROLL_UP -> {
                        // Something in hand: place one item into the slot.
                        if (!carried.isEmpty()) {
                            // With 63 of 64 cobblestone in the slot and 5 carried, one scroll
                            // gives 64 and 4. The next scroll changes nothing, because the stack
                            // is full.
                            if (clickedSlot.mayPlace(carried)) {
                                if (clickedSlot.getItem().isEmpty()) {
                                    clickedSlot.set(carried.copyWithCount(1));
                                    carried.shrink(1);
                                } else if (ItemStack.isSameItemSameComponents(clickedSlot.getItem(), carried)) {
                                    if (clickedSlot.getItem().getCount() < clickedSlot.getItem().getMaxStackSize()) {
                                        clickedSlot.getItem().grow(1);
                                        carried.shrink(1);
                                    }
                                }
                            }
                        } else if (clickedSlot.hasItem()) {
                            // If the hand is empty, picking up with Scroll Up: take the item from the slot (same as SCROLL_DOWN)
                            menu.setCarried(clickedSlot.safeTake(1, 1, player));
                        }
                    }

                    case SCROLL_DOWN -> {
                        // Scrolling down moves one item toward the hand. It starts a carried stack
                        // when the hand is empty, or adds to the carried stack when the item and
                        // components match and the stack is not full. A different item in the hand
                        // blocks the move.
                        if (clickedSlot.hasItem()) {
                            ItemStack stackInSlot = clickedSlot.getItem();
                            if (carried.isEmpty()) {
                                menu.setCarried(clickedSlot.safeTake(1, 1, player));
                            } else if (ItemStack.isSameItemSameComponents(carried, stackInSlot) && carried.getCount() < carried.getMaxStackSize()) {
                                // Grows by the count that safeTake actually returned, so the
                                // result is 0 when the slot refuses the take.
                                carried.grow(clickedSlot.safeTake(1, 1, player).getCount());
                            }
                        } else if (!carried.isEmpty() && clickedSlot.mayPlace(carried)) {
                            // If empty slot and something in hand, place it.
                            clickedSlot.set(carried.copyWithCount(1));
                            carried.shrink(1);
                        }
                    }
                }

                // Pushes the changed slots and the carried stack back to the client. Without it
                // the client shows stale contents.
                menu.broadcastChanges();
            });
            context.setPacketHandled(true);
        }

        /**
         * Lifts every item out of the qualifying slots and merges equal items into as few full
         * stacks as possible. It then orders the stacks by description id and writes them back in
         * menu slot order.
         */
        private void sortContainer(AbstractContainerMenu menu, Container container) {
            List<Slot> containerSlots = new ArrayList<>();
            List<ItemStack> items = new ArrayList<>();

            for (Slot slot : menu.slots) {
                // A slot that refuses one of the container's items (armour, fuel, output) keeps its own.
                if (slot.container == container && items.stream().allMatch(slot::mayPlace)
                        && menu.slots.stream().noneMatch(other -> other.container == container && other.hasItem() && !slot.mayPlace(other.getItem()))) {
                    containerSlots.add(slot);
                    if (!slot.getItem().isEmpty()) {
                        items.add(slot.getItem().copy());
                        slot.set(ItemStack.EMPTY);
                    }
                }
            }

            List<ItemStack> mergedItems = new ArrayList<>();
            for (ItemStack stack : items) {
                // Each stack first tops up earlier merged stacks of the same kind, and only the
                // remainder becomes a new entry. Two stacks of 40 stone, with a limit of 64,
                // become 64 and 16.
                for (ItemStack existing : mergedItems) {
                    if (ItemStack.isSameItemSameComponents(stack, existing)) {
                        int transfer = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                        if (transfer > 0) {
                            existing.grow(transfer);
                            stack.shrink(transfer);
                        }
                    }
                    if (stack.isEmpty()) {
                        break;
                    }
                }
                if (!stack.isEmpty()) {
                    mergedItems.add(stack);
                }
            }

            // Orders by translation key, not by display name, so "block.minecraft.dirt" comes
            // before "block.minecraft.stone" in any language.
            mergedItems.sort(Comparator.comparing(s -> s.getItem().getDescriptionId()));

            // Merging never adds stacks, and each lifted item came from a slot in containerSlots,
            // so every merged stack gets a slot. The remaining slots stay empty because they were
            // cleared while items were lifted.
            for (int i = 0; i < Math.min(containerSlots.size(), mergedItems.size()); i++) {
                containerSlots.get(i).set(mergedItems.get(i));
            }
        }
    }
}
