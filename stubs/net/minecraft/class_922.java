package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's LivingEntityRenderer: a model and its feature layers. */
public class class_922<T extends class_1309, M> implements class_3883<T, M> {
    private final M model;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(M model) {
        this.model = model;
    }

    @Override
    public M method_4038() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public void addFeature(class_3887<?, ?> feature) {
        features.add((class_3887<T, M>) feature);
    }

    /** Draws the entity's feature layers, at full light, from an empty pose. */
    public void render(T entity, class_4597 vertexConsumers) {
        for (class_3887<T, M> feature : features) {
            feature.method_4199(new class_4587(), vertexConsumers, 15728880, entity, 0f, 0f, 1f, 0f, 0f, 0f);
        }
    }
}
