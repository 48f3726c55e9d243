/* placeholder */
package example;

public class Host {
    public static void main(String[] args) {
    }
}
