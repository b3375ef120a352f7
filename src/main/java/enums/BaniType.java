package enums;

/** What a bani reader shows: the bani, its vyakhya, both, or the server's vyakhya. */
public enum BaniType {
    Bani, Vyakhya, Bani_With_Vyakhya, External_Vyakhya
}
