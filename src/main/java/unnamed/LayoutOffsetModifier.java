/*
 * Layout modifier that animates its size toward the size measured in the lookahead pass. The
 * lookahead measure stores the incoming constraints and the child's packed size. The main pass
 * measures with the stored constraints, drives an AnimationController kept in the animatable
 * value, and lays out at the animated size clamped to the constraints. onReset clears the
 * lookahead record, and onDetach drops the animation state.
 */
package unnamed;

public final class LayoutOffsetModifier extends LayoutModifierBase implements AnimationSpecOwner {
   public boolean hasAnchor;
   public ExecutionContext state;
   public long offsetOrigin;
   public long targetOffset;
   public final MutableValue animatable;

   public LayoutOffsetModifier(ExecutionContext state) {
      super((byte) 1);
      this.state = state;
      // This constant marks offsetOrigin as not yet recorded; measure compares against it and
      // onReset restores it.
      this.offsetOrigin = -9223372034707292160L;
      this.targetOffset = ConstraintUtils.makeConstraints(0, 0, 0, 0, 15);
      this.animatable = StateFactory.create(null);
   }

   @Override
   public final ExecutionContext getAnimationSpec() {
      return this.state;
   }

   @Override
   public final void onReset() {
      this.offsetOrigin = -9223372034707292160L;
      this.hasAnchor = false;
   }

   @Override
   public final void onDetach() {
      this.animatable.setValue(null);
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
      PlacedChild placeable;
      if (scope.isLookingAhead()) {
         // Saved so that later main passes measure the child with these same constraints instead
         // of their own.
         this.targetOffset = constraints;
         this.hasAnchor = true;
         placeable = measurable.measure(constraints);
      } else {
         placeable = measurable.measure(this.hasAnchor ? this.targetOffset : constraints);
      }

      int width = placeable.width;
      // Packs width into the high 32 bits and height into the low 32. For width 100 and height 50
      // this gives (100 << 32) | 50, and shifting right by 32 recovers 100.
      long measuredSize = placeable.height & 0xffffffffL | (long) width << 32;
      long lookaheadSize;
      if (scope.isLookingAhead()) {
         this.offsetOrigin = measuredSize;
         lookaheadSize = measuredSize;
      } else {
         // Animate towards the size recorded during lookahead, or the measured size if none was recorded
         long target;
         if (!DelayArg.areEqual(this.offsetOrigin, -9223372034707292160L)) {
            target = this.offsetOrigin;
         } else {
            target = measuredSize;
         }

         MutableValue holder = this.animatable;
         SourceHolder value = (SourceHolder) holder.getValue();
         if (value != null) {
            AnimationController animation = value.animation;
            DelayArg current = (DelayArg) animation.currentValue();
            lookaheadSize = measuredSize;
            // restart is true when the target differs from the current animated value and no
            // animation is running. A new animation is launched in that case, or whenever the
            // target differs from the controller's own target; the current value is first saved as
            // lastValue.
            boolean restart = !(DelayArg.areEqual(target, current.packed) || ((Boolean) animation.isRunning.getValue()).booleanValue());
            if (!DelayArg.areEqual(target, ((DelayArg) animation.targetValue.getValue()).packed) || restart) {
               value.lastValue = ((DelayArg) animation.currentValue()).packed;
               Tasks.launch(this.coroutineScope(), null, new DispatchSuspendLambda(value, target, this, null), 3);
            }
         } else {
            lookaheadSize = measuredSize;
            // On the first main pass the controller starts at the target itself, so there is
            // nothing to animate yet.
            value = new SourceHolder(new AnimationController(new DelayArg(target), VectorConverters.INT_SIZE, new DelayArg(4294967297L), 8), target);
         }

         holder.setValue(value);
         // The layout size is the current animated value clamped to the incoming constraints,
         // while lookaheadSize keeps the child's actual measured size for placement.
         measuredSize = ConstraintUtils.constrain(constraints, ((DelayArg) value.animation.currentValue()).packed);
      }

      int layoutWidth = (int) (measuredSize >> 32);
      int layoutHeight = (int) (measuredSize & 0xffffffffL);
      OffsetPlacementBlock placement = new OffsetPlacementBlock(this, lookaheadSize, layoutWidth, layoutHeight, scope, placeable);
      return scope.layout(layoutWidth, layoutHeight, EmptyAlignmentLines.INSTANCE, placement);
   }
}
