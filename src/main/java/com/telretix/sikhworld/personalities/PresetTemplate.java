package com.telretix.sikhworld.personalities;

import com.telretix.sikhworld.model.ItemTemplate;

import java.util.ArrayList;

/** Gurdwara categories of the local tree (GurdwaraListActivity), a few entries each; leaves carry encrypted pages. */
public class PresetTemplate extends ItemTemplate {
    public PresetTemplate(int kind) {
        children = new ArrayList<>();
        switch (kind) {
            case 11:
                Title = "Gurdwaras";
                Description = "Historic Gurdwaras by region.";
                children.add(node("1", "Punjab"));
                children.add(node("2", "Delhi"));
                children.add(node("3", "Other states"));
                break;
            case 6:
                Title = "Punjab";
                Description = "";
                children.add(node("45", "Amritsar"));
                children.add(leaf(601, "Takht Sri Kesgarh Sahib", "hXGVMQgJEF47PWL/zquB9Tsj89Bgfct0FzO6U+GBXwqgJvHkFWuuy9TmQu3lwMTfeZvsLxPXlJ+ypIICGokzBlBGEd5VKumuDR/Orb/LJkQ="));
                break;
            case 7:
                Title = "Delhi";
                Description = "";
                children.add(leaf(701, "Gurdwara Sis Ganj Sahib", "ttgqUNkjNJywF/2HQdTJRZhrF2Agv2rXsKCW7xw/uIaWeJ2MsoCrn7FSs2b+20CMyx3jQmA18piVw+T6bd4sog=="));
                children.add(leaf(702, "Gurdwara Bangla Sahib", "+0thA2PE4mFyo1hUzIx7f5RrXrlWHx7bOZ3oixbx2Icvtq76vS+sjdnRpo9C6YSw407XATkRh/H2MWN3m23FuLUVIWHX0I7Ns19aqYjCykk="));
                break;
            case 9:
                Title = "Other states";
                Description = "";
                children.add(node("31", "Bihar"));
                children.add(node("32", "Maharashtra"));
                break;
            case 8:
                Title = "Bihar";
                Description = "";
                children.add(leaf(801, "Takht Sri Patna Sahib", "sKt9PIFFBgfIqhNCTLsWrFv/juYTO2fPrbzimchzQVki8yVr0LZSMICB8wHM0hxs"));
                break;
            case 10:
                Title = "Maharashtra";
                Description = "";
                children.add(leaf(1001, "Takht Sri Hazur Sahib", "D/Wi4qKtHP+b2NNPivukRG1Xys1dzde33zG4wPq0+rCxFEjpSsUAAEWO8nxJFfSZdgsFTITbP4zz34KdMeM40g=="));
                break;
        }
    }

    public static ItemTemplate node(String key, String title) {
        ItemTemplate item = new ItemTemplate();
        item.Key = key;
        item.Title = title;
        item.Description = "";
        item.hasChildren = true;
        return item;
    }

    public static ItemTemplate leaf(int id, String title, String description) {
        ItemTemplate item = new ItemTemplate();
        item.id = id;
        item.Key = "" + id;
        item.Title = title;
        item.Description = description;
        item.Language = 1;
        return item;
    }
}
