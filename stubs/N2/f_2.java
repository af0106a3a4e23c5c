// Stand-in for the obfuscated key manager description.
package N2;

/** A key manager: key class, its factories and a kind. */
public class f_2 {

    public f_2(Class keyClass, d_2[] factories, int kind) {
    }
}
