/*
 * Declares the mod's tunable settings as a Forge common config and builds the spec once, in the
 * static initializer, when the class is first loaded. Each entry is defined inside a named section
 * opened with push and closed with pop. Each entry has a comment, a file key and a default, and
 * numeric entries also have an inclusive range. The rest of the mod reads the static handles,
 * which Forge fills from the config file after NoutMod registers SPEC as a COMMON config.
 */
package com.ixrazo;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class NoutConfig {

    /**
     * Assigned last in the static block, after every push has had its matching pop, so all the
     * handles below belong to it.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Entries of the "aparicion" section. The file keys differ from the field names (SPAWN_CHANCE
     * is stored as spawnChancePerSecond), so renaming a field leaves existing config files
     * untouched, while renaming a key string does not.
     */
    public static final ForgeConfigSpec.DoubleValue SPAWN_CHANCE;
    public static final ForgeConfigSpec.IntValue COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue LIFETIME_TICKS;

    public static final ForgeConfigSpec.IntValue OBSERVE_TICKS;
    public static final ForgeConfigSpec.IntValue AMBUSH_TICKS;
    public static final ForgeConfigSpec.DoubleValue AMBUSH_CHANCE;
    public static final ForgeConfigSpec.IntValue WATCH_TICKS;
    public static final ForgeConfigSpec.DoubleValue CHASE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue JUMPSCARE_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue JUMPSCARE_KILLS;
    public static final ForgeConfigSpec.BooleanValue PEACEFUL_ALLOWED;
    public static final ForgeConfigSpec.BooleanValue GRIEFING;
    public static final ForgeConfigSpec.BooleanValue EERIE_EVENTS;

    /**
     * MESSAGES is a list of strings and MESSAGE_COOLDOWN_TICKS sits beside it in the "mensajes"
     * section.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MESSAGES;
    public static final ForgeConfigSpec.IntValue MESSAGE_COOLDOWN_TICKS;

    public static final ForgeConfigSpec.BooleanValue QUICK_ENABLED;
    public static final ForgeConfigSpec.IntValue QUICK_MIN_TICKS;
    public static final ForgeConfigSpec.IntValue QUICK_MAX_TICKS;
    public static final ForgeConfigSpec.IntValue WARNING_TICKS;
    public static final ForgeConfigSpec.DoubleValue APPEAR_SOUND_CHANCE;

    /**
     * Entries of the "venganza" section; REVENGE_SOUNDS_ONLY is stored under the key
     * newSoundsOnlyInRevenge.
     */
    public static final ForgeConfigSpec.BooleanValue REVENGE_ENABLED;
    public static final ForgeConfigSpec.IntValue REVENGE_DELAY_TICKS;
    public static final ForgeConfigSpec.ConfigValue<String> REVENGE_MESSAGE;
    public static final ForgeConfigSpec.BooleanValue REVENGE_SOUNDS_ONLY;

    public static final ForgeConfigSpec.DoubleValue SIEGE_CHANCE;
    public static final ForgeConfigSpec.IntValue SIEGE_AGGRO_TICKS;
    public static final ForgeConfigSpec.ConfigValue<String> WINDOW_MESSAGE;
    public static final ForgeConfigSpec.ConfigValue<String> FAREWELL_MESSAGE;

    static {
        // One builder collects every entry, and each define lands in whichever section is
        // currently open, so the push and pop pairs below must stay balanced.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("aparicion");
        // This is a per-second chance. At the default of 0.002, a player who keeps meeting the
        // conditions waits on average 1 / 0.002 = 500 seconds; the 0.0 to 1.0 range keeps it a
        // probability.
        SPAWN_CHANCE = b.comment("Probabilidad por segundo de que Nout aparezca mientras el jugador cumple las condiciones (bosque de noche o cueva).")
                .defineInRange("spawnChancePerSecond", 0.002D, 0.0D, 1.0D);
        COOLDOWN_TICKS = b.comment("Ticks antes de que Nout pueda volver a aparecer para el mismo jugador (12000 = 10 min).")
                .defineInRange("cooldownTicks", 12000, 0, Integer.MAX_VALUE);
        LIFETIME_TICKS = b.comment("Ticks de vida maximos de Nout si no hay jugadores cerca (7200 = 6 min).")
                .defineInRange("lifetimeTicks", 7200, 600, Integer.MAX_VALUE);
        b.pop();

        b.push("comportamiento");
        // Bounded below by 200 ticks. The default of 1800 is twice the default ambushTicks of 900,
        // but nothing in this spec ties the two values together.
        OBSERVE_TICKS = b.comment("Ticks que Nout observa quieto al jugador sin ser visto antes de marcharse (1800 = 90 s).")
                .defineInRange("observeTicks", 1800, 200, Integer.MAX_VALUE);
        AMBUSH_TICKS = b.comment("Si pasado este tiempo observando nadie lo ha mirado, Nout puede lanzarse a por el jugador por sorpresa (900 = 45 s).")
                .defineInRange("ambushTicks", 900, 100, Integer.MAX_VALUE);
        AMBUSH_CHANCE = b.comment("Probabilidad de esa emboscada. Si falla, sigue observando hasta marcharse. 0 = nunca.")
                .defineInRange("ambushChance", 0.6D, 0.0D, 1.0D);
        // This is the only tick range here with a finite upper bound: 20 to 1200, that is 1 to 60
        // seconds at 20 ticks per second.
        WATCH_TICKS = b.comment("Ticks seguidos que el jugador debe mirarlo para que decida que hacer (80 = 4 s).")
                .defineInRange("watchTicks", 80, 20, 1200);
        CHASE_CHANCE = b.comment("Probabilidad de que persiga al jugador (con jumpscare) al ser mirado. Si no, desaparece. 0.5 = 50/50.")
                .defineInRange("chaseChance", 0.5D, 0.0D, 1.0D);
        JUMPSCARE_DISTANCE = b.comment("Distancia (en bloques) a la que Nout te alcanza y salta el jumpscare.")
                .defineInRange("jumpscareDistance", 2.0D, 0.5D, 10.0D);
        // Boolean entries use define with only a default, so any true or false value in the file
        // is accepted.
        JUMPSCARE_KILLS = b.comment("Si es true, el jumpscare termina matando al jugador de un solo golpe.")
                .define("jumpscareKills", true);
        PEACEFUL_ALLOWED = b.comment("Si es true, Nout puede aparecer y seguir siendo hostil en dificultad Pacifica. Tambien se cambia con /nout peaceful true|false.")
                .define("peacefulAllowed", true);
        GRIEFING = b.comment("Si es false, Nout no destruye bloques ni apaga antorchas.")
                .define("blockDestruction", true);
        EERIE_EVENTS = b.comment("Sucesos inquietantes (sonidos, antorchas que se apagan) aunque Nout no este presente.")
                .define("eerieEvents", true);
        b.pop();

        b.push("mensajes");
        // The validator only checks that each element is a String, so the list may be empty or
        // hold any number of entries; the default List.of holds three.
        MESSAGES = b.comment("Mensajes que aparecen en pantalla cuando el jugador esta tranquilo. Puedes anadir los tuyos.")
                .defineList("messages", List.of("No estás seguro", "Te estoy viendo", "No te escondas"),
                        o -> o instanceof String);
        MESSAGE_COOLDOWN_TICKS = b.comment("Ticks minimos entre un mensaje y otro para el mismo jugador (2400 = 2 min).")
                .defineInRange("messageCooldownTicks", 2400, 100, Integer.MAX_VALUE);
        b.pop();

        b.push("sustos");
        QUICK_ENABLED = b.comment("Susto rapido (1.5 s, no mata) en un momento aleatorio.")
                .define("quickScareEnabled", true);
        // quickScareMinTicks and quickScareMaxTicks share the bounds 200 to Integer.MAX_VALUE;
        // their defaults of 12000 and 36000 keep the minimum below the maximum.
        QUICK_MIN_TICKS = b.comment("Tiempo minimo entre sustos rapidos (12000 = 10 min).")
                .defineInRange("quickScareMinTicks", 12000, 200, Integer.MAX_VALUE);
        QUICK_MAX_TICKS = b.comment("Tiempo maximo entre sustos rapidos (36000 = 30 min).")
                .defineInRange("quickScareMaxTicks", 36000, 200, Integer.MAX_VALUE);
        WARNING_TICKS = b.comment("Aviso previo: suena Cave 14 y Nout aparece entre N y 2N ticks despues (300 = 15-30 s).")
                .defineInRange("warningTicks", 300, 20, Integer.MAX_VALUE);
        APPEAR_SOUND_CHANCE = b.comment("Probabilidad de que suene Cave 16 cuando Nout aparece.")
                .defineInRange("appearSoundChance", 0.5D, 0.0D, 1.0D);
        b.pop();

        b.push("venganza");
        REVENGE_ENABLED = b.comment("Al morir Nout cae un rayo y, pasado el tiempo indicado, reaparece en modo venganza (fase 3).")
                .define("revengeEnabled", true);
        REVENGE_DELAY_TICKS = b.comment("Ticks entre la muerte de Nout y su regreso vengativo (2400 = 2:00 exactos).")
                .defineInRange("revengeDelayTicks", 2400, 20, Integer.MAX_VALUE);
        REVENGE_MESSAGE = b.comment("Cartel rojo que sale cuando Nout muere.")
                .define("revengeMessage", "Esto no ha terminado...");
        REVENGE_SOUNDS_ONLY = b.comment("true: la musica/gritos/jumpscare/respiracion nuevos (Midinoise, OS Mockups 4, Demon Jumpscare, Horror Breathing) solo suenan en el modo venganza. false: tambien en el modo agresivo normal.")
                .define("newSoundsOnlyInRevenge", true);
        b.pop();

        b.push("asedio");
        // At the default of 0.004 per second, the expected wait is 1 / 0.004 = 250 seconds, half
        // the 500 of spawnChancePerSecond.
        SIEGE_CHANCE = b.comment("Probabilidad por segundo de que Nout aparezca ante la puerta cuando estas encerrado en una habitacion con puerta (de noche o bajo tierra).")
                .defineInRange("siegeChancePerSecond", 0.004D, 0.0D, 1.0D);
        SIEGE_AGGRO_TICKS = b.comment("Ticks que puedes quedarte en la habitacion tras el segundo golpe en la puerta antes de que Nout se vuelva agresivo (800 = 40 s).")
                .defineInRange("siegeAggroTicks", 800, 100, Integer.MAX_VALUE);
        WINDOW_MESSAGE = b.comment("Cartel que sale cuando ves su rostro en la ventana.")
                .define("windowMessage", "Te estoy viendo");
        FAREWELL_MESSAGE = b.comment("Cartel rojo que sale SOLO cuando Nout te pierde de vista durante una persecucion.")
                .define("farewellMessage", "Nos veremos luego");
        b.pop();

        SPEC = b.build();
    }
}
