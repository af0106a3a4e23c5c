// Stand-in for the obfuscated primitive factory description.
package N2;

/** A primitive factory: an id and the primitive class. */
public class d_2 {

    public d_2(int id, Class primitive) {
    }
}
