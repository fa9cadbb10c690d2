// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the two sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14626 = new class_3414(new class_2960("minecraft", "block.note_block.chime"));
    public static final class_3414 field_14860 = new class_3414(new class_2960("minecraft", "ui.button.click"));
}
