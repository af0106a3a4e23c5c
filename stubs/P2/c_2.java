// Stand-in for the obfuscated deterministic AEAD wrapper.
package P2;

/** The deterministic AEAD wrapper; Tink's config does the work. */
public class c_2 {
}
