/*
 * Gives Mod Menu a factory that opens LorroRiaScreen with the calling screen as its parent.
 */
package com.lorroria;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class LorroRiaModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return LorroRiaScreen::new;
    }
}
