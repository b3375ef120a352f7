package com.telretix.sikhworld.gurdwaras;

import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.personalities.PresetTemplate;

import java.util.ArrayList;

/** Gurdwaras of Amritsar (key 45), loaded by GurdwaraListActivity by reflection. */
public class Gurdwara45 extends ItemTemplate {
    public Gurdwara45() {
        Title = "Amritsar";
        Description = "Gurdwaras of the city of Amritsar.";
        children = new ArrayList<>();
        children.add(PresetTemplate.leaf(4501, "Sri Harmandir Sahib", "J0A9qy4HSZiutJ+N7WsIGm96jlq7NV6PxgAdO0eNQ0ZEQDH4ZyXqwBkMiCuexNDgiwS9u83rADmh0Ew7+RQv5yL5gu2nZmsdcpysPEylyqU="));
        children.add(PresetTemplate.leaf(4502, "Sri Akal Takht Sahib", "PnDOe2zXFX+Kt8RtrUTVTYIHYYG6TThX3EUl8tiJ5hCT2a1IzWezpSeCXJT857CEg3VEhYKlZZGQgWCu69c37SSL7/+4CW1uyLcgCvta3r8="));
    }
}
