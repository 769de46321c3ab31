/*
 * Drives a composable animated value. animateInternal caches an override state, an animatable gg,
 * a channel and two effects in the composer's slots, then returns the override's value or the
 * animatable's state. animateFloat and animateDp are thin entry points that pick a converter,
 * label and default mask before calling it. Every cached value follows one pattern: it is read
 * with composer.K(), and when the read equals the empty marker qc0.a it is built and stored with
 * g0. These reads must therefore stay in the same order on every call.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function0;

public abstract class AnimationSpecs {
    /**
     * Compared by identity in animateFloat to tell that the caller left the spec at its default.
     */
    public static final s24 defaultSpec = id2.K(0.0f,0.0f,null, 7);

    static {
        Map converters = lq4.a;
        id2.K(0.0f, 0.0f, new aw0(0.4f), 3);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
        Float.floatToRawIntBits(1.0f);
    }

    public static final i34 animateInternal(Object target, ui4 typeConverter, yh defaultAnimationSpec, Float visibilityThreshold, String label, ah1 composer, int changedFlags, int defaultMask) {
        // Bit 8 of defaultMask discards the threshold; animateDp always passes 8, so its threshold
        // is always null.
        if ((defaultMask & 8) != 0) {
            visibilityThreshold = null;
        }
        Object obj = composer.K();
        m68 empty = qc0.a;
        if (obj == empty) {
            obj = hw4.C(null);
            composer.g0(obj);
        }
        i34 overrideState = (zo2) obj;
        obj = composer.K();
        if (obj == empty) {
            obj = new gg(target, typeConverter, visibilityThreshold);
            composer.g0(obj);
        }
        gg animatable = (gg) obj;
        zo2 listenerState = hw4.F(null, composer);
        // A threshold only reaches an s24 spec: if jw1.g finds the spring's c differs from the
        // threshold, a copy keeps a and b and takes the threshold as c.
        if (visibilityThreshold != null && defaultAnimationSpec instanceof s24) {
            s24 spring = (s24) defaultAnimationSpec;
            if (!jw1.g(spring.c, visibilityThreshold)) {
                defaultAnimationSpec = new s24(spring.a, spring.b, visibilityThreshold);
            }
        }
        zo2 specState = hw4.F(defaultAnimationSpec, composer);
        obj = composer.K();
        if (obj == empty) {
            obj = jn5.b(-1, 6, null);
            composer.g0(obj);
        }
        final i40 channel = (i40)obj;

        // The non-short-circuit | makes both composer.h checks run every time; a change in either
        // rebuilds the m2 effect with the new target.
        boolean targetChanged = composer.h(channel) | composer.h(target);
        obj = composer.K();
        if (targetChanged || obj == empty) {
            obj = new m2(channel, target, (byte) 5);
            composer.g0(obj);
        }
        fz.t((Function0<Object>) obj, composer);
        // The hg effect is rebuilt when the channel, animatable, spec state or listener state
        // changes, and fz.k runs it keyed on the channel.
        boolean invalid = composer.h(channel) | composer.h(animatable) | composer.f(specState) | composer.f(listenerState);
        obj = composer.K();
        if (invalid || obj == empty) {
            obj = new hg(channel, animatable, specState, listenerState, null);
            composer.g0(obj);
        }
        fz.k((gg1) obj, composer, channel);
        // A non-null override value wins over the animatable's own state c.
        i34 value = (i34)overrideState.getValue();
        return value == null ? animatable.c : value;
    }

    public static final i34 animateFloat(float target, s24 at, ah1 composer, int defaultMask) {
        s24 defaultSpec = AnimationSpecs.defaultSpec;
        // Bit 2 of defaultMask swaps in defaultSpec; for example, mask 2 ignores the passed at and
        // takes the remembered branch below.
        at = (defaultMask & 2) != 0 ? defaultSpec : at;
        // Only the default spec is replaced, inside group 1144115775, by a remembered id2.K spec
        // with 0.01f that is rebuilt when composer.c reports 0.01f changed; a caller's own spec
        // goes through an empty group instead.
        if (at == defaultSpec) {
            composer.W(1144115775);
            boolean changed = composer.c(0.01f);
            Object obj = composer.K();
            if (changed || obj == qc0.a) {
                obj = id2.K(0.0f, 0.0f, 0.01f, 3);
                composer.g0(obj);
            }
            at = (s24) obj;
            composer.p(false);
        } else {
            composer.W(1144225701);
            composer.p(false);
        }
        return animateInternal(target, un0.F, at, null, "FloatAnimation", composer, 0, 0);
    }

    public static final i34 animateDp(float target, s24 at, ah1 composer) {
        return animateInternal(new aw0(target), un0.H, at, null, "DpAnimation", composer, 0, 8);
    }

    public AnimationSpecs() {
    }
}
