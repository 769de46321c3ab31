/*
 * Layout modifier that measures its child unchanged and, when its graphics-layer block turns
 * clipping on, adds the block's shape to semantics. The Callback2 block writes into a LayerScope.
 * During layout, the placement block receives both the child and this modifier. applySemantics
 * either reruns the block against a reused scope or reads the shape and clip already cached on the
 * node's coordinator.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends ModifierNode implements LayoutNodeModifier, SemanticsModifier {
   public Callback2 block;

   public BlockGraphicsLayerModifier(Callback2 block) {
      super();
      this.block = block;
   }

   @Override
   public final boolean shouldAutoInvalidate() {
      return false;
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
      // Size passes straight through: the layout uses exactly the child's measured width and
      // height.
      PlacedChild placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      PlacementBlock placement = new PlacementBlock(placeable, this, (byte) 13);
      return scope.layout(width, height, EmptyAlignmentLines.INSTANCE, placement);
   }

   @Override
   public final boolean mergesDescendants() {
      return false;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BlockGraphicsLayerModifier(block=");
      builder.append(this.block);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final void applySemantics(SemanticsReceiver receiver) {
      LayerCoordinator coordinator = NodeUtils.requireCoordinator(this, 2);
      LayerShape shape;
      boolean clip;
      // With no cached layer, the block is run now to learn the shape and clip. The scope lives in
      // a static field and is reset before reuse, so values left by an earlier call do not carry
      // over.
      if (!coordinator.hasCachedLayer) {
         LayerScope sharedScope = LayoutNodeInfo.sharedScope;
         LayerScope layerScope;
         if (sharedScope == null) {
            layerScope = new LayerScope();
            LayoutNodeInfo.sharedScope = layerScope;
         } else {
            sharedScope.reset();
            layerScope = LayoutNodeInfo.sharedScope;
         }

         layerScope.getClass();
         layerScope.density = coordinator.layoutNode.density;
         layerScope.size = SizeUtils.toSize(coordinator.size);
         StateSnapshot snapshot = CoreUtils.getCurrentSnapshot();
         Callback2 readObserver;
         if (snapshot != null) {
            readObserver = snapshot.readObserver();
         } else {
            readObserver = null;
         }

         // The snapshot is made writable while the block runs and is restored in finally with the
         // saved read observer, so it is put back even if the block throws.
         StateSnapshot previous = CoreUtils.makeWritable(snapshot);

         try {
            this.block.invoke(layerScope);
         } finally {
            CoreUtils.applyObserverToSnapshot(snapshot, previous, readObserver);
         }

         shape = layerScope.shape;
         clip = layerScope.clip;
      } else {
         shape = coordinator.layerShape;
         clip = coordinator.layerClip;
      }

      // A layer without clipping adds nothing to semantics; the shape is recorded only when clip
      // is true.
      if (!clip) {
         return;
      }

      SemanticsHelpers.setShape(receiver, shape);
   }
}
