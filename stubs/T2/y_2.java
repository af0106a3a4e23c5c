// Stand-in for the obfuscated AES-SIV key type.
package T2;

/** The AES-SIV key type; only its class is named. */
public class y_2 {
}
