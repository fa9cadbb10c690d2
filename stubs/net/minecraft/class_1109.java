// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109): a sound with its pitch and volume.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch, float volume) implements class_1113 {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }

    @Override
    public String toString() {
        return String.format("%s pitch=%.2f volume=%.2f", sound, pitch, volume);
    }
}
