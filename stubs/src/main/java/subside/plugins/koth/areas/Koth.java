// Stand-in for the KoTH plug-in: a KoTH area, known by its name.
package subside.plugins.koth.areas;

public class Koth {
    private final String name;

    public Koth(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
