// Stand-in for a Material int callback interface.
package t2;

public interface a_2 {

    void h(int value);

    void m(int value);
}
