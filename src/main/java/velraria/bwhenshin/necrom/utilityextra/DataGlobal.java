/*
 * Holds one mutable static base address string for server requests.
 */
package velraria.bwhenshin.necrom.utilityextra;

public class DataGlobal {

    public static String URL_SERVER = "http://sample-studio.example/streaming_toku/web/";
}
