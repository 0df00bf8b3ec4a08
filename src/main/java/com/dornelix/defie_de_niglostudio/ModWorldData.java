/*
 * Saves three per-world flags that record whether the villager, spawn and generator islands have
 * already been generated. load rebuilds the flags from NBT, and save writes them back under the
 * same keys. Each setter marks the data dirty so the next world save writes it.
 */
package com.dornelix.defie_de_niglostudio;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class ModWorldData extends SavedData {
    private boolean villagerIslandGenerated = false;
    private boolean spawnIslandGenerated = false;
    private boolean generatorIslandsGenerated = false;

    public static ModWorldData load(CompoundTag nbt, HolderLookup.Provider registries) {
        ModWorldData data = new ModWorldData();
        // A key missing from older or new saves reads as false, so a fresh world treats every
        // island as not yet generated.
        data.villagerIslandGenerated = nbt.getBoolean("VillagerIslandGenerated");
        data.spawnIslandGenerated = nbt.getBoolean("SpawnIslandGenerated");
        data.generatorIslandsGenerated = nbt.getBoolean("GeneratorIslandsGenerated");
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        nbt.putBoolean("VillagerIslandGenerated", villagerIslandGenerated);
        nbt.putBoolean("SpawnIslandGenerated", spawnIslandGenerated);
        nbt.putBoolean("GeneratorIslandsGenerated", generatorIslandsGenerated);
        return nbt;
    }

    public boolean isVillagerIslandGenerated() {
        return villagerIslandGenerated;
    }

    public void setVillagerIslandGenerated(boolean villagerIslandGenerated) {
        this.villagerIslandGenerated = villagerIslandGenerated;
        // Without marking the data dirty the change lives only in memory and is lost when the
        // world unloads.
        setDirty();
    }

    public boolean isSpawnIslandGenerated() {
        return spawnIslandGenerated;
    }

    public void setSpawnIslandGenerated(boolean spawnIslandGenerated) {
        this.spawnIslandGenerated = spawnIslandGenerated;
        setDirty();
    }

    public boolean areGeneratorIslandsGenerated() {
        return generatorIslandsGenerated;
    }

    public void setGeneratorIslandsGenerated(boolean generatorIslandsGenerated) {
        this.generatorIslandsGenerated = generatorIslandsGenerated;
        setDirty();
    }
}
