package sgf.value;

/**
 * Game of a record, by its SGF GM number. toString gives that number, as GM[] writes it.
 */
public enum GameType {
    Go(1);

    private final int id;

    GameType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
