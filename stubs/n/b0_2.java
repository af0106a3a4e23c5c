// Stand-in for an appcompat int callback interface.
package n;

public interface b0_2 {

    void h(int value);

    void m(int value);
}
