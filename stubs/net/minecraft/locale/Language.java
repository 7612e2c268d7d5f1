// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * English strings: the mod's assets/selrilin/lang/en_us.json, plus the vanilla item and
 * enchantment names, derived from their ids ("item.minecraft.golden_apple" -> "Golden Apple").
 */
public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    private Language() {
        try (InputStream in = Language.class.getResourceAsStream("/assets/selrilin/lang/en_us.json")) {
            if (in != null) {
                table.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {}.getType()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Language m_128107_() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String m_6834_(String key) {
        String s = table.get(key);
        if (s != null) return s;
        if (key.startsWith("enchantment.level.")) return roman(Integer.parseInt(key.substring(18)));
        if (key.startsWith("item.minecraft.") || key.startsWith("enchantment.minecraft.")
                || key.startsWith("entity.minecraft.")) {
            StringBuilder sb = new StringBuilder();
            for (String w : key.substring(key.lastIndexOf('.') + 1).split("_")) {
                sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            }
            return sb.toString();
        }
        return key;
    }

    private static String roman(int n) {
        String[] r = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        // Levels 1 to 10 match Minecraft's English names; 0 gives an empty string and others their
        // digits, where Minecraft shows the raw key.
        return n >= 0 && n < r.length ? r[n] : Integer.toString(n);
    }
}
