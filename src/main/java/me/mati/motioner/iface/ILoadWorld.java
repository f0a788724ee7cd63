package me.mati.motioner.iface;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;

public interface ILoadWorld {
    Event<ILoadWorld> EVENT = EventFactory.createArrayBacked(ILoadWorld.class, listeners -> () -> {
        for (ILoadWorld listener : listeners) {
            class_1269 result = listener.interact();
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact();
}
