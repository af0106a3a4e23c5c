// Stand-in for the obfuscated primitive registry.
package M2;

/** Registration calls; Tink's own config (P2.a_2) already registers everything, so they do nothing. */
public class k_2 {

    public static void e(N2.f_2 manager, boolean newKeyAllowed) {
    }

    public static void f(P2.c_2 wrapper) {
    }
}
