// Stand-in for kotlinx.coroutines' internal Symbol (a named marker object), with the merged class's int as its first argument.
package marker;

public final class Symbol {
    public final String symbol;

    public Symbol(int kind, String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
