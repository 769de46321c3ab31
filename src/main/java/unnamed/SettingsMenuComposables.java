/*
 * Builds two path-drawn icons when the class loads, caches them in static fields, and hands a
 * four-entry FeatureItem array to ml0.G; the rest are composer functions for a feature screen. h
 * is the entry point: it remembers and registers the shown callback, opens a background box and
 * picks f for portrait or e for landscape from the current Configuration. Both layouts place a
 * header from d (image and title), the feature rows from b, which calls c once per FeatureItem,
 * and the action element from a. Every function opens a group with Y, folds per-parameter change
 * flags into dirty, then either emits nodes or skips with Q, and finally stores a restart object
 * in the scope returned by r().
 */
package unnamed;

import android.content.res.Configuration;

import com.meldenex.compress.image.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SettingsMenuComposables {
    static {
        // Builds the "Filled.Bolt" icon once and caches it.
        oq1 boltIcon = bp8.m;
        // A non-null bp8.m skips the whole path build; the Lock block below works the same way
        // through vv8.I.
        if (boltIcon == null) {
            nq1 builder = new nq1("Filled.Bolt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = hn4.a;
            x14 fill = new x14(h70.b);
            w23 path = new w23((byte) 0);
            path.h(11.0f, 21.0f);
            path.e(-1.0f);
            path.g(1.0f, -7.0f);
            b33 node = new b33(7.5f);
            // The node list is the path builder's own list, so the b33 node lands between the g
            // and c commands in drawing order.
            ArrayList nodes = path.s;
            nodes.add(node);
            path.c(-0.58f, 0.0f, -0.57f, -0.32f, -0.38f, -0.66f);
            path.c(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f);
            path.b(8.48f, 10.94f, 10.42f, 7.54f, 13.0f, 3.0f);
            path.e(1.0f);
            path.g(-1.0f, 7.0f);
            path.e(3.5f);
            path.c(0.49f, 0.0f, 0.56f, 0.33f, 0.47f, 0.51f);
            path.g(-0.07f, 0.15f);
            path.b(12.96f, 17.55f, 11.0f, 21.0f, 11.0f, 21.0f);
            path.a();
            // This runs after path.a() so the final close command is already in the list, and
            // before builder.b(), which turns the collected nodes into the oq1 that is cached.
            nq1.a(builder, nodes, fill);
            boltIcon = builder.b();
            bp8.m = boltIcon;
        }
        // Each FeatureItem pairs an icon with two string resources; c reads the first as titleRes
        // and the second as descriptionRes.
        FeatureItem boltItem = new FeatureItem(boltIcon, R.string.go_pro, R.string.customer_support);
        oq1 settingsIcon = un0.z();
        FeatureItem settingsItem = new FeatureItem(settingsIcon, R.string.settings, R.string.remove_all_ads);
        // Builds the "Filled.Lock" icon once and caches it.
        oq1 lockIcon = vv8.I;
        if (lockIcon == null) {
            nq1 builder = new nq1("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = hn4.a;
            x14 fill = new x14(h70.b);
            w23 path = new w23((byte) 0);
            path.h(18.0f, 8.0f);
            path.e(-1.0f);
            path.f(17.0f, 6.0f);
            path.c(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
            f33 node = new f33(7.0f, 3.24f, 7.0f, 6.0f);
            ArrayList nodes = path.s;
            nodes.add(node);
            path.l(2.0f);
            path.f(6.0f, 8.0f);
            path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
            path.l(10.0f);
            path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            path.e(12.0f);
            path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            path.f(20.0f, 10.0f);
            path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
            path.a();
            path.h(12.0f, 17.0f);
            path.c(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
            path.i(0.9f, -2.0f, 2.0f, -2.0f);
            path.i(2.0f, 0.9f, 2.0f, 2.0f);
            path.i(-0.9f, 2.0f, -2.0f, 2.0f);
            path.a();
            path.h(15.1f, 8.0f);
            path.f(8.9f, 8.0f);
            path.f(8.9f, 6.0f);
            path.c(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
            path.c(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
            path.l(2.0f);
            path.a();
            nq1.a(builder, nodes, fill);
            lockIcon = builder.b();
            vv8.I = lockIcon;
        }
        ml0.G(new FeatureItem[]{boltItem, settingsItem, new FeatureItem(lockIcon, R.string.go_pro, R.string.customer_support), new FeatureItem(kf6.u(), R.string.settings, R.string.remove_all_ads)});
    }

    public static final void a(final Function0<Object> onClick, ah1 composer, final int changed) {
        composer.Y(-687801874);
        int dirty;
        // changed packs one low bit (1) and three bits per parameter, with onClick in bits 1-3
        // (mask 6 checks whether the caller filled them); when they are empty, composer.h decides
        // and the slot gets 4 if it returns true, else 2.
        if ((changed & 6) == 0) {
            dirty = (composer.h(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 3) != 2 is false only when bit 0 is clear and the slot holds 2: dirty 2 gives 2
        // and leads to Q, while dirty 4 or 3 gives 0 or 3 and the body runs.
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            kk1 paywallAction = (kk1) composer.j(id0.l);
            // The s61 handler is rebuilt only when composer.h reports a different kk1 or the
            // onClick slot reads 4; otherwise the object stored with g0 on an earlier pass is
            // returned by K, and qc0.a marks a slot with nothing stored yet.
            boolean invalid = composer.h(paywallAction) | ((dirty & 14) == 4);
            Object clickHandler = composer.K();
            if (invalid || clickHandler == qc0.a) {
                clickHandler = new s61(paywallAction, onClick, (byte) 10);
                composer.g0(clickHandler);
            }
            un0.d((Function0<Object>) clickHandler, ny3.c(ny3.b(el2.s, 1.0f), 56.0f), false, il3.a(16.0f), null, null, null, wz4.u, composer, 805306416, 500);
        } else {
            composer.Q();
        }
        // r() may return null; otherwise its d field gets an se3 holding the same onClick and the
        // original changed value, from which this call can be repeated.
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new se3(onClick, changed, (byte) 5);
        }
    }

    /**
     * Every element of features must be a FeatureItem because each is cast before reaching c; an
     * empty list still emits the column, just with no rows.
     */
    public static final void b(final List features, hl2 modifier, boolean intrinsicWidth, ah1 composer, final int changed, final int defaults) {
        int dirty;
        composer.Y(1148265990);
        if ((changed & 6) == 0) {
            // For features, bit 3 of changed (value 8) chooses composer.h over composer.f as the
            // comparison; either result writes 4 or 2 into the slot.
            dirty = (((changed & 8) == 0 ? composer.f(features) : composer.h(features)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // defaults bit 2 means modifier was omitted: its slot is forced to 48, binary 011 in bits
        // 4-6, so it is never compared, and the body then substitutes el2.s; defaults bit 4 does
        // the same for intrinsicWidth with 384 and false.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        int intrinsicWidthDefault = defaults & 4;
        if (intrinsicWidthDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.g(intrinsicWidth) ? 256 : 128;
        }
        // 147 selects bit 0 and the low bit of each slot (2, 16, 128); the second argument is
        // false only when dirty & 147 equals 146, that is, all three slots read 2-style and bit 0
        // is clear.
        if (composer.N(dirty & 1, (dirty & 147) != 146)) {
            hl2 companion = el2.s;
            if (modifierDefault != 0) {
                modifier = companion;
            }
            if (intrinsicWidthDefault != 0) {
                intrinsicWidth = false;
            }
            // true selects mm6.I with dw1.Max, false selects ny3.b(companion, 1.0f); g passes true
            // on screens at least 600dp wide.
            hl2 columnModifier = modifier.e(intrinsicWidth ? mm6.I(companion, dw1.Max) : ny3.b(companion, 1.0f));
            x70 measurePolicy = v70.a(new mm(16.0f, false, new v5(tv7.D, (byte) 2)), tv7.F, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, columnModifier);
            lc0.c.getClass();
            // a0 opens the column node, closed by the final p(true); the W group opened before the
            // loop must be closed first by p(false), so these calls stay nested in this order.
            composer.a0();
            if (composer.S) {
                composer.k(d12.k0);
            } else {
                composer.j0();
            }
            // Node properties are set in a fixed order: measure policy (pz0.A), locals (pz0.z),
            // key hash (pz0.B), vi4.K, then the materialized modifier (pz0.y); nested nodes
            // elsewhere repeat this, with yj0.n covering the key hash and K steps.
            vi4.M(pz0.A, composer, measurePolicy);
            vi4.M(pz0.z, composer, locals);
            vi4.M(pz0.B, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            vi4.M(pz0.y, composer, materialized);
            composer.W(-2112182812);
            Iterator it = features.iterator();
            while (it.hasNext()) {
                // Each row gets 0 as changed, so c always compares its FeatureItem itself.
                c((FeatureItem) it.next(), composer, 0);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            // vx3 keeps modifier and intrinsicWidth as they stand after defaulting, together with
            // the original changed and defaults masks.
            restartScope.d = new vx3(features, modifier, intrinsicWidth, changed, defaults);
        }
    }

    /**
     * One feature row: the icon sized through ny3.i(companion, 28.0f) and tinted with field a of
     * the o70.a local, then a column of the titleRes text in style h and color o above the
     * descriptionRes text in style k and color f, separated by a 2.0 spacer.
     */
    public static final void c(final FeatureItem feature, ah1 composer, final int changed) {
        composer.Y(-900457545);
        // Unlike the other functions here, the slot is computed even when changed already carries
        // it and is ORed in; with b passing 0 this yields 4 or 2.
        int dirty = changed | (composer.f(feature) ? 4 : 2);
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            el2 companion = el2.s;
            hl2 rowModifier = ny3.b(companion, 1.0f);
            pl3 rowPolicy = ol3.a(new mm(20.0f, true, new ph4((byte) 4)), tv7.D, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, rowModifier);
            lc0.c.getClass();
            composer.a0();
            boolean inserting = composer.S;
            // The factory and the property setters are held in locals because the row node and its
            // inner column node both use them.
            iv1 nodeFactory = d12.k0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            zb0 setMeasurePolicy = pz0.A;
            vi4.M(setMeasurePolicy, composer, rowPolicy);
            zb0 setLocals = pz0.z;
            vi4.M(setLocals, composer, locals);
            zb0 setKeyHash = pz0.B;
            vi4.M(setKeyHash, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            zb0 setModifier = pz0.y;
            vi4.M(setModifier, composer, materialized);
            oq1 icon = feature.icon;
            ez0 colorsLocal = o70.a;
            long iconTint = ((m70) composer.j(colorsLocal)).a;
            io1.a(icon, null, ny3.i(companion, 28.0f), iconTint, composer, 432, 0);
            s12 weight = new s12(1.0f, true);
            x70 columnPolicy = v70.a(l15.c, tv7.F, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            g53 columnLocals = composer.l();
            hl2 columnMaterialized = e55.r(composer, weight);
            // The inner column gets a second a0; the first of the two final p(true) calls closes
            // it and the second closes the row.
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            vi4.M(setMeasurePolicy, composer, columnPolicy);
            vi4.M(setLocals, composer, columnLocals);
            yj0.n(columnKeyHash, composer, setKeyHash, composer);
            vi4.M(setModifier, composer, columnMaterialized);
            String title = bp8.v(feature.titleRes, composer);
            ez0 typographyLocal = lj4.a;
            ee4 titleStyle = ((jj4) composer.j(typographyLocal)).h;
            qd1 titleWeight = qd1.x;
            jd4.b(title, null, ((m70) composer.j(colorsLocal)).o, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
            dm4.c(composer, ny3.c(companion, 2.0f));
            String description = bp8.v(feature.descriptionRes, composer);
            ee4 descriptionStyle = ((jj4) composer.j(typographyLocal)).k;
            jd4.b(description, null, ((m70) composer.j(colorsLocal)).f, 0L, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            // e0 captures the same feature and changed for the restart scope.
            restartScope.d = new e0(feature, changed, (byte) 28);
        }
    }

    /**
     * Header column aligned with tv7.G: the imageRes image sized through ny3.i(companion,
     * imageSize), a 24.0 spacer, then the titleRes text in style d, color o and weight qd1.x,
     * filled through ny3.b(companion, 1.0f).
     */
    public static final void d(final int imageRes, final int titleRes, final float imageSize, final hl2 modifier, ah1 composer, final int changed) {
        composer.Y(388554280);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.d(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(titleRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.c(imageSize) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        // 1171 is bit 0 plus the low bit of all four slots (2, 16, 128, 1024); only dirty & 1171
        // equal to 1170, where every slot reads 2-style and bit 0 is clear, makes the second
        // argument false.
        if (composer.N(dirty & 1, (dirty & 1171) != 1170)) {
            x70 measurePolicy = v70.a(l15.c, tv7.G, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, modifier);
            lc0.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(d12.k0);
            } else {
                composer.j0();
            }
            vi4.M(pz0.A, composer, measurePolicy);
            vi4.M(pz0.z, composer, locals);
            vi4.M(pz0.B, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            vi4.M(pz0.y, composer, materialized);
            el2 companion = el2.s;
            // dirty & 14 hands gb0.a just the imageRes slot as its flags.
            gb0.a(imageRes, dirty & 14, composer, ny3.i(companion, imageSize));
            dm4.c(composer, ny3.c(companion, 24.0f));
            String title = bp8.v(titleRes, composer);
            ee4 titleStyle = ((jj4) composer.j(lj4.a)).d;
            qd1 titleWeight = qd1.x;
            long titleColor = ((m70) composer.j(o70.a)).o;
            jd4.b(title, ny3.b(companion, 1.0f), titleColor, 0L, titleWeight, 0L, new ca4(3), 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 129976);
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            // ux3 stores all four arguments and changed for the restart scope.
            restartScope.d = new ux3(imageRes, titleRes, imageSize, modifier, changed);
        }
    }

    // Landscape layout: header on the left, features and button on the right.
    public static final void e(final int imageRes, final int titleRes, final List features, final Function0<Object> onClick, ah1 composer, final int changed) {
        // dirty collects the imageRes, titleRes and features slots; dirtyAll adds the onClick slot
        // (2048 or 1024) and is what the skip check and children use.
        int dirty;
        int dirtyAll;
        composer.Y(1318644101);
        if ((changed & 6) == 0) {
            dirty = (composer.d(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(titleRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // bit 9 of changed (value 512) chooses composer.h over composer.f for features, as bit
            // 3 does in b.
            dirty |= ((changed & 512) == 0 ? composer.f(features) : composer.h(features)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirtyAll = dirty | (composer.h(onClick) ? 2048 : 1024);
        } else {
            dirtyAll = dirty;
        }
        if (composer.N(dirtyAll & 1, (dirtyAll & 1171) != 1170)) {
            // The row is capped through ny3.n at 880.0 and passed to jn5.J with 24.0; the portrait
            // layout f uses 480.0 instead.
            hl2 rowModifier = jn5.J(ny3.n(ny3.c, 880.0f), 24.0f, 0.0f, 2);
            pl3 rowPolicy = ol3.a(l15.start, tv7.C, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, rowModifier);
            lc0.c.getClass();
            composer.a0();
            boolean inserting = composer.S;
            iv1 nodeFactory = d12.k0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            zb0 setMeasurePolicy = pz0.A;
            vi4.M(setMeasurePolicy, composer, rowPolicy);
            zb0 setLocals = pz0.z;
            vi4.M(setLocals, composer, locals);
            zb0 setKeyHash = pz0.B;
            vi4.M(setKeyHash, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            zb0 setModifier = pz0.y;
            vi4.M(setModifier, composer, materialized);
            hl2 weight = new s12(1.0f, true);
            n71 fillHeight = ny3.b;
            // The header box and the feature column each take an s12(1.0f, true) combined with
            // ny3.b; only the box also gets jn5.K with 24.0 in its third position.
            hl2 headerModifier = jn5.K(weight.e(fillHeight), 0.0f, 0.0f, 24.0f, 0.0f, 11);
            me2 boxPolicy = tz.c(tv7.x, false);
            int boxKeyHash = Long.hashCode(composer.T);
            g53 boxLocals = composer.l();
            hl2 boxMaterialized = e55.r(composer, headerModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            vi4.M(setMeasurePolicy, composer, boxPolicy);
            vi4.M(setLocals, composer, boxLocals);
            yj0.n(boxKeyHash, composer, setKeyHash, composer);
            vi4.M(setModifier, composer, boxMaterialized);
            el2 companion = el2.s;
            // d receives the imageRes and titleRes slots (& 14, & 112) plus 3456, which puts 011
            // in the imageSize slot (256 + 128) and in the modifier slot (2048 + 1024); those
            // slots are then non-zero, so d never compares the constant 72.0 or the modifier.
            d(imageRes, titleRes, 72.0f, ny3.b(companion, 1.0f), composer, dirtyAll & 14 | 3456 | dirtyAll & 112);
            // Closes the header box before the feature column's a0 opens a sibling node.
            composer.p(true);
            hl2 columnModifier = new s12(1.0f, true).e(fillHeight);
            x70 columnPolicy = v70.a(l15.c, tv7.F, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            g53 columnLocals = composer.l();
            hl2 columnMaterialized = e55.r(composer, columnModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            vi4.M(setMeasurePolicy, composer, columnPolicy);
            vi4.M(setLocals, composer, columnLocals);
            yj0.n(columnKeyHash, composer, setKeyHash, composer);
            vi4.M(setModifier, composer, columnMaterialized);
            // (dirtyAll >> 6) & 14 moves the features slot from bits 7-9 to b's first slot, bits
            // 1-3; defaults 4 tells b to use false for intrinsicWidth, and the list modifier comes
            // from jo1.O with jo1.M(composer).
            b(features, jo1.O(ny3.b(new s12(1.0f, true), 1.0f), jo1.M(composer)), false, composer, (dirtyAll >> 6) & 14, 4);
            // (dirtyAll >> 9) & 14 moves the onClick slot from bits 10-12 into a's bits 1-3; for
            // example dirtyAll bit 2048 becomes 4.
            a(onClick, composer, (dirtyAll >> 9) & 14);
            dm4.c(composer, ny3.c(companion, 16.0f));
            // The first p(true) closes the feature column and the second closes the row.
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            // tx3 is shared by e, f and g; the trailing byte (0 here, 1 in f, 2 in g) tells the
            // cases apart, with g passing modifier where the others pass onClick.
            restartScope.d = new tx3(imageRes, titleRes, features, onClick, changed, (byte) 0);
        }
    }

    // Portrait layout: scrollable header and features above the button.
    public static final void f(final int imageRes, final int titleRes, final List features, final Function0<Object> onClick, ah1 composer, final int changed) {
        int dirty;
        int dirtyAll;
        composer.Y(-687202167);
        if ((changed & 6) == 0) {
            dirty = (composer.d(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(titleRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((changed & 512) == 0 ? composer.f(features) : composer.h(features)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirtyAll = dirty | (composer.h(onClick) ? 2048 : 1024);
        } else {
            dirtyAll = dirty;
        }
        if (composer.N(dirtyAll & 1, (dirtyAll & 1171) != 1170)) {
            // Same slot handling as e, but one column capped at 480.0 via ny3.n holds everything.
            hl2 columnModifier = jn5.J(ny3.n(ny3.c, 480.0f), 24.0f, 0.0f, 2);
            x70 columnPolicy = v70.a(l15.c, tv7.F, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, columnModifier);
            lc0.c.getClass();
            composer.a0();
            boolean inserting = composer.S;
            iv1 nodeFactory = d12.k0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            zb0 setMeasurePolicy = pz0.A;
            vi4.M(setMeasurePolicy, composer, columnPolicy);
            zb0 setLocals = pz0.z;
            vi4.M(setLocals, composer, locals);
            zb0 setKeyHash = pz0.B;
            vi4.M(setKeyHash, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            zb0 setModifier = pz0.y;
            vi4.M(setModifier, composer, materialized);
            // Only the header and features sit in this inner column with jo1.O applied, so the
            // action element from a and the 16.0 spacer come after it, outside that modifier.
            hl2 scrollModifier = jo1.O(ny3.b(new s12(1.0f, true), 1.0f), jo1.M(composer));
            x70 scrollPolicy = v70.a(l15.d, tv7.G, composer, 54);
            int scrollKeyHash = Long.hashCode(composer.T);
            g53 scrollLocals = composer.l();
            hl2 scrollMaterialized = e55.r(composer, scrollModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            vi4.M(setMeasurePolicy, composer, scrollPolicy);
            vi4.M(setLocals, composer, scrollLocals);
            yj0.n(scrollKeyHash, composer, setKeyHash, composer);
            vi4.M(setModifier, composer, scrollMaterialized);
            el2 companion = el2.s;
            // 3072 writes 011 into g's modifier slot so g never compares it, while the imageRes,
            // titleRes and features slots (masks 14, 112, 896) pass through as they are.
            g(imageRes, titleRes, features, ny3.b(companion, 1.0f), composer, dirtyAll & 14 | 3072 | dirtyAll & 112 | dirtyAll & 896);
            // Closes the inner column, so the a call below becomes a child of the outer column.
            composer.p(true);
            a(onClick, composer, (dirtyAll >> 9) & 14);
            dm4.c(composer, ny3.c(companion, 16.0f));
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            // Same arguments as e's restart object, told apart by the byte 1.
            restartScope.d = new tx3(imageRes, titleRes, features, onClick, changed, (byte) 1);
        }
    }

    public static final void g(final int imageRes, final int titleRes, final List features, final hl2 modifier, ah1 composer, final int changed) {
        // getClass throws NullPointerException when features is null, before any group is opened.
        features.getClass();
        composer.Y(1306673225);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.d(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(titleRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((changed & 512) == 0 ? composer.f(features) : composer.h(features)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if (composer.N(dirty & 1, (dirty & 1171) != 1170)) {
            // Wide screens size the feature list to its content instead of filling the width.
            boolean wideScreen = ((Configuration) composer.j(ib.a)).screenWidthDp >= 600;
            x70 measurePolicy = v70.a(l15.c, tv7.G, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, modifier);
            lc0.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(d12.k0);
            } else {
                composer.j0();
            }
            vi4.M(pz0.A, composer, measurePolicy);
            vi4.M(pz0.z, composer, locals);
            vi4.M(pz0.B, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            vi4.M(pz0.y, composer, materialized);
            el2 companion = el2.s;
            // Same header as in e, but with image size 88.0 instead of 72.0; 3456 again marks the
            // size and modifier slots as not to be compared.
            d(imageRes, titleRes, 88.0f, ny3.b(companion, 1.0f), composer, dirty & 14 | 3456 | dirty & 112);
            dm4.c(composer, ny3.c(companion, 40.0f));
            // b gets null for modifier with defaults 2, so it substitutes el2.s; wideScreen
            // travels as intrinsicWidth with an empty slot, so b compares it with composer.g.
            b(features, null, wideScreen, composer, (dirty >> 6) & 14, 2);
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new tx3(imageRes, titleRes, features, modifier, changed, (byte) 2);
        }
    }

    public static final void h(final int imageRes, final int titleRes, final List features, final Function0<Object> onClick, Function0<Object> onShown, ah1 composer, final int changed, final int defaults) {
        // Both getClass calls throw NullPointerException for a null features or onClick; onShown
        // is not checked here.
        features.getClass();
        onClick.getClass();
        composer.Y(-476123591);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.d(imageRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(titleRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((changed & 512) == 0 ? composer.f(features) : composer.h(features)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.h(onClick) ? 2048 : 1024;
        }
        // defaults bit 16 means onShown was omitted: its slot gets 24576, binary 011 in bits
        // 13-15, so it is never compared, and a cached rx3 replaces it in the body.
        int onShownDefault = defaults & 16;
        Function0<Object> shownCallback;
        if (onShownDefault != 0) {
            dirty |= 24576;
            shownCallback = onShown;
        } else if ((changed & 24576) == 0) {
            shownCallback = onShown;
            dirty |= composer.h(onShown) ? 16384 : 8192;
        } else {
            shownCallback = onShown;
        }
        // 9363 is bit 0 plus the low bit of all five slots (2, 16, 128, 1024, 8192); the
        // comparison with 9362 works as in d.
        if (composer.N(dirty & 1, (dirty & 9363) != 9362)) {
            m68 empty = qc0.a;
            if (onShownDefault != 0) {
                // The default rx3 is created only once, when K returns the empty marker qc0.a, and
                // is then reused on later passes.
                Object defaultCallback = composer.K();
                if (defaultCallback == empty) {
                    defaultCallback = new rx3((byte) 0);
                    composer.g0(defaultCallback);
                }
                shownCallback = (Function0<Object>) defaultCallback;
            }
            // 57344 masks the onShown slot, bits 13-15; 16384 there means composer.h returned
            // true, so the x6 is rebuilt, while a defaulted slot (24576) keeps the stored one.
            boolean callbackChanged = (57344 & dirty) == 16384;
            Object effect = composer.K();
            if (callbackChanged || effect == empty) {
                effect = new x6(shownCallback, null, (byte) 1);
                composer.g0(effect);
            }
            // The remembered x6 goes to fz.k with Unit.INSTANCE as the key argument.
            fz.k((gg1) effect, composer, Unit.INSTANCE);
            // Picks the portrait or landscape layout from the current orientation.
            boolean portrait = ((Configuration) composer.j(ib.a)).orientation == 1;
            hl2 boxModifier = oy2.Y(e55.e(ny3.c, ((m70) composer.j(o70.a)).n, lz.x), oy2.D);
            me2 boxPolicy = tz.c(tv7.u, false);
            int keyHash = Long.hashCode(composer.T);
            g53 locals = composer.l();
            hl2 materialized = e55.r(composer, boxModifier);
            lc0.c.getClass();
            composer.a0();
            if (composer.S) {
                composer.k(d12.k0);
            } else {
                composer.j0();
            }
            vi4.M(pz0.A, composer, boxPolicy);
            vi4.M(pz0.z, composer, locals);
            vi4.M(pz0.B, composer, Integer.valueOf(keyHash));
            vi4.K(composer);
            vi4.M(pz0.y, composer, materialized);
            if (portrait) {
                // The two branches use different W keys, so each layout sits in its own group.
                composer.W(1935064809);
                // dirty & 8190 keeps bits 1-12, the four slots e and f share in the same order,
                // and drops bit 0 and the onShown slot.
                f(imageRes, titleRes, features, onClick, composer, dirty & 8190);
                composer.p(false);
            } else {
                composer.W(1935140232);
                e(imageRes, titleRes, features, onClick, composer, dirty & 8190);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        uf3 restartScope = composer.r();
        if (restartScope != null) {
            // sx3 stores shownCallback, which for an omitted onShown is the cached rx3 rather than
            // the argument.
            restartScope.d = new sx3(imageRes, titleRes, features, onClick, shownCallback, changed, defaults);
        }
    }
}
