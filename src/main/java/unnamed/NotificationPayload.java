/*
 * Plain mutable holder with public fields and no behavior; every field keeps its Java default,
 * null or false, until a caller assigns it.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationPayload {
    public String url;
    public Object extra;
    public String imageUrl;
    public boolean enabled;
    public Bundle extras;
    public ArrayList items;
    public Double rating;
    public mo4 category;
    public cy5 source;
    public String title;
    public String subtitle;
    public String author;
    public String description;
    public boolean pinned;
}
