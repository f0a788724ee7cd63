// Stand-in for the game's Item.
package net.minecraft;

public class class_1792 {
    private final class_4174 food;

    public class_1792(class_1793 settings) {
        this.food = settings.food;
    }

    /**
     * Never checks whether the user can eat, and returns a new stack rather than the held one.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(food != null ? class_1269.field_21466 : class_1269.field_5811, new class_1799(this));
    }

    public static class class_1793 {
        int maxCount = 64;
        class_4174 food;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }
    }
}
