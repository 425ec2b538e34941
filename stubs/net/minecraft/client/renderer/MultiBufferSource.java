// Stand-in for Minecraft's MultiBufferSource (1.20.1, SRG names): a batch per render type; ending a batch
// hands what it recorded to a list the host can read.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, VertexConsumer> pending = new HashMap<>();
        /** Every box of every ended batch. */
        public final List<VertexConsumer.Box> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) { return pending.computeIfAbsent(type, key -> new VertexConsumer()); }

        /** endBatch */
        public void m_109912_(RenderType type) {
            VertexConsumer batch = pending.remove(type);
            if (batch != null) drawn.addAll(batch.boxes);
        }
    }
}
