/*
 * Callback with three modes chosen by the constructor. In mode 0 it turns each cue of the incoming
 * bf5 into a Bundle and marshals the list and its duration through a Parcel. It then writes the
 * bytes as one sample to che.a with a computed time. Every other mode hands the stored iq8
 * payload, flags and timestamp to the incoming kq8 through g. The payload, timestamp and flags set
 * at construction are read on each accept call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class SpannedTextBundler implements ParcelableSink, ResultListener {
    // selects which callback accept() performs
    public final byte mode;
    /**
     * Holds the jf5 in mode 0 and the iq8 in mode 1, and stays null in mode 2.
     */
    public Object payload;
    public long timestamp;
    public int flags;

    public SpannedTextBundler(jf5 source, long timestamp, int flags) {
        this.mode = 0;
        this.payload = source;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    /**
     * extra is not stored.
     */
    public SpannedTextBundler(iq8 source, int flags, long timestamp, long extra) {
        this.mode = 1;
        this.payload = source;
        this.flags = flags;
        this.timestamp = timestamp;
    }

    /**
     * Leaves payload null and flags and timestamp zero, and those are the values accept passes to
     * g.
     */
    public SpannedTextBundler() {
        this.mode = 2;
    }

    @Override
    public void accept(Object value) {
        switch (this.mode) {
            case 0:
                jf5 che = (jf5) this.payload;
                long timestamp = this.timestamp;
                int flags = this.flags;
                bf5 input = (bf5) value;
                // Fails with NullPointerException before any work if che.h is null.
                che.h.getClass();
                gq7 cues = input.a;
                long durationUs = input.c;
                ArrayList<Bundle> cuesBundle = new ArrayList<>(cues.size());
                vo7 iterator = cues.listIterator(0);
                while (iterator.hasNext()) {
                    yh6 cue = (yh6) iterator.next();
                    cue.getClass();
                    Bundle b = new Bundle();
                    CharSequence text = cue.a;
                    // A cue without text gets no text or span entries, but still gets all the
                    // fields below.
                    if(text != null) {
                        b.putCharSequence(yh6.q, text);
                        // Only Spanned text carries spans; each of the four span classes is tagged
                        // 1 to 4 in wj6.a, and ck6 spans have no extra bundle.
                        if (text instanceof Spanned) {
                            Spanned spanned = (Spanned) text;
                            ArrayList<Bundle> spansBundle = new ArrayList<>();
                            for (nk6 span : spanned.getSpans(0, spanned.length(), nk6.class)) {
                                Bundle spanBundle = new Bundle();
                                spanBundle.putString(nk6.c, span.a);
                                spanBundle.putInt(nk6.d, span.b);
                                spansBundle.add(wj6.a(spanned, span, 1, spanBundle));
                            }
                            for (nl6 span : spanned.getSpans(0, spanned.length(), nl6.class)) {
                                Bundle spanBundle = new Bundle();
                                spanBundle.putInt(nl6.d, span.a);
                                spanBundle.putInt(nl6.e, span.b);
                                spanBundle.putInt(nl6.f, span.c);
                                spansBundle.add(wj6.a(spanned, span, 2, spanBundle));
                            }
                            for (ck6 span : spanned.getSpans(0, spanned.length(), ck6.class)) {
                                spansBundle.add(wj6.a(spanned, span, 3, null));
                            }
                            for (xl6 span : spanned.getSpans(0, spanned.length(), xl6.class)) {
                                Bundle spanBundle = new Bundle();
                                spanBundle.putString(xl6.b, span.a);
                                spansBundle.add(wj6.a(spanned, span, 4, spanBundle));
                            }
                            // The span list is stored only when at least one span was found.
                            if (!spansBundle.isEmpty()) {
                                b.putParcelableArrayList(yh6.r, spansBundle);
                            }
                        }
                    }
                    b.putSerializable(yh6.s, cue.b);
                    b.putSerializable(yh6.t, cue.c);
                    b.putFloat(yh6.v, cue.e);
                    b.putInt(yh6.w, cue.f);
                    b.putInt(yh6.x, cue.g);
                    b.putFloat(yh6.y, cue.h);
                    b.putInt(yh6.z, cue.i);
                    b.putInt(yh6.A, cue.l);
                    b.putFloat(yh6.B, cue.m);
                    b.putFloat(yh6.C, cue.j);
                    b.putFloat(yh6.D, cue.k);
                    b.putBoolean(yh6.F, false);
                    b.putInt(yh6.E, -16777216);
                    b.putInt(yh6.G, cue.n);
                    b.putFloat(yh6.H, cue.o);
                    b.putInt(yh6.I, cue.p);
                    // A bitmap is stored as PNG bytes; PNG is lossless, so quality 0 does not
                    // degrade it.
                    Bitmap bitmap = cue.d;
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        e55.T(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                        b.putByteArray(yh6.u, stream.toByteArray());
                    }
                    cuesBundle.add(b);
                }

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("c", cuesBundle);
                bundle.putLong("d", durationUs);
                // The Parcel is recycled only after marshall has copied out its bytes, and is not
                // touched afterwards.
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(bundle);
                byte[] marshall = parcel.marshall();
                parcel.recycle();
                g37 scratch = che.c;
                int length = marshall.length;
                // The bytes go into the scratch buffer che.c first; output.b then takes length
                // bytes from it.
                scratch.z(length, marshall);
                h85 output = che.a;
                output.b(length, scratch);
                long startTime = input.b;
                bz8 trackFormat = che.h;
                long sampleTime;
                // A start time of Long.MIN_VALUE + 1 makes the sample use the timestamp alone, and
                // e55.T is given whether trackFormat.t is Long.MAX_VALUE.
                if (startTime == -9223372036854775807L) {
                    e55.T(trackFormat.t == Long.MAX_VALUE);
                    sampleTime = timestamp;
                } else {
                    // Otherwise a t of Long.MAX_VALUE adds startTime to timestamp, and any other t
                    // replaces timestamp. With timestamp 1000 and startTime 500, this gives 1500
                    // when t is Long.MAX_VALUE and 700 when t is 200.
                    long offset = trackFormat.t;
                    sampleTime = offset == Long.MAX_VALUE ? timestamp + startTime : startTime + offset;
                }
                // flags | 1 always sets bit 0 on the committed sample, whose size is the
                // marshalled length.
                output.c(sampleTime, flags | 1, length, 0, null);
                break;
            // Modes 1 and 2 both take this branch; value must be a kq8 or the cast throws
            // ClassCastException.
            default:
                ((kq8) value).g((iq8) this.payload, this.flags, this.timestamp);
                break;
        }
    }
}
