// Stand-in for Minecraft's InputUtil (intermediary class_3675): bound keys; the session has no keyboard keys down.
package net.minecraft;

public class class_3675 {
    public static boolean method_15987(long window, int code) {
        return false;
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        public class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }
    }

    public enum class_307 {
        field_1672
    }
}
