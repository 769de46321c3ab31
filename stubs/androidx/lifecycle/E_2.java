// Stands in for LiveData under the other version's obfuscated name.
package androidx.lifecycle;

public class E_2<T> extends unnamed.ObservableData<T> {
}
