// Stand-in for the string decoder behind StringDecryptor: the hidden strings stay hidden, so it
// decodes nothing; a and c hand back what they get and b answers false.
package m5;

public class b {
    public String a(String encoded, String key) {
        return encoded;
    }

    public boolean b(String encoded, String key) {
        return false;
    }

    public String c(String encoded, String key) {
        return encoded;
    }
}
