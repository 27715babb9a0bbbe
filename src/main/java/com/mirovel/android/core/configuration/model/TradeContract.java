/*
 * Models a tradable contract as a Symbol subclass that adds an underlying security, expiry date,
 * board, future/option type and type. A contract can be built from raw values, from another Symbol
 * or from JSON, and it can be written back to JSON. Two comparators order contracts: one
 * alphabetically by code, the other by option type, then by a priority table of underlying
 * securities, then by code. The priority table is built lazily on first use and kept in a static
 * field. The generated parcel wrapper reads and sets these protected fields directly, so its field
 * order must stay in step with this class.
 */
package com.mirovel.android.core.configuration.model;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.text.StringComparator;
import com.mirovel.android.core.utilities.text.StringExtractor;

import org.json.JSONException;
import org.json.JSONObject;

@org.parceler.Parcel()
public class TradeContract extends Symbol {
	/**
	 * Shared sentinel built with the no-arg constructor; isEmpty compares against it.
	 */
	public static final TradeContract EMPTY = new TradeContract();

	public static final Comparator<TradeContract> ALPHABETIC_COMPARATOR =
			StringComparator.of(new StringExtractor<TradeContract>() {
				@Override
				public String getString(TradeContract input) {
					return input.getCode();
				}
			});
	// Groups by option type, then by underlying priority (higher first), then by code
	public static final Comparator<TradeContract> USC_COMPARATOR = new Comparator<TradeContract>() {
		@Override
		public int compare(TradeContract lhs, TradeContract rhs) {
			// futureOpsiyonType is compared with equals and compareTo, so both contracts must hold
			// a non-null value. Every constructor shown assigns it a string.
			if (!lhs.futureOpsiyonType.equals(rhs.futureOpsiyonType)) {
				return lhs.futureOpsiyonType.compareTo(rhs.futureOpsiyonType);
			}

			// A security missing from the table gets priority 0. For example, a listed security at
			// 44 against an unlisted one becomes NumberUtils.compare(0, 44); the swapped arguments
			// give the higher-first order.
			int lhsValue = getUnderlyingSecurityPriorityMap().containsKey(lhs.underlyingSecurity) ?
					getUnderlyingSecurityPriorityMap().get(lhs.underlyingSecurity) : 0;
			int rhsValue = getUnderlyingSecurityPriorityMap().containsKey(rhs.underlyingSecurity) ?
					getUnderlyingSecurityPriorityMap().get(rhs.underlyingSecurity) : 0;


			// Equal priorities, including two unlisted securities, fall back to comparing codes.
			if (lhsValue == rhsValue) {
				return lhs.getCode().compareTo(rhs.getCode());
			}
			return NumberUtils.compare(rhsValue, lhsValue);
		}
	};
	protected String underlyingSecurity;
	protected DateTime expireDate;
	protected String board;
	protected String futureOpsiyonType;
	protected String type;

	/**
	 * Sets every field of this class to an empty string except expireDate, which stays null. The
	 * parcel reader calls this constructor before overwriting each field.
	 */
	protected TradeContract() {
		super();
		underlyingSecurity = "";
		board = "";
		expireDate = null;
		futureOpsiyonType = "";
		type = "";
	}

	/**
	 * Only futureOpsiyonType is set here. underlyingSecurity, board and type keep Java's default
	 * of null, and expireDate stays null.
	 */
	public TradeContract(final String code, final String riskLevel, final String historicalCode, final int digitCount,
	                     final String groupId, final String description, final String serialCode, final String issuer) {
		super(code, riskLevel, historicalCode, digitCount, groupId, description, serialCode, issuer);
		futureOpsiyonType = "";
	}

	/**
	 * Copies the underlying security and board through the Symbol's getters; expireDate and type
	 * are left null.
	 */
	public TradeContract(final Symbol symbol) {
		super(symbol);
		underlyingSecurity = symbol.getUnderlyingSecurity();
		board = symbol.getBoard();
		futureOpsiyonType = "";
	}

	/**
	 * Missing string keys fall back to empty strings, and the expiry text is parsed with
	 * DateUtils.
	 */
	protected TradeContract(final JSONObject jsonObject) {
		super(jsonObject);
		underlyingSecurity = jsonObject.optString("", "");
		expireDate = DateUtils.parse(jsonObject.optString(""), "");
		board = jsonObject.optString("", "");
		futureOpsiyonType = jsonObject.optString("", "");
		type = jsonObject.optString("", "");
	}

	public static TradeContract create(final String code, final String riskLevel, final String historicalCode,
	                                   final int digitCount, final String groupId, final String description,
	                                   final String serialCode, final String issuer) {
		return new TradeContract(code, riskLevel, historicalCode, digitCount, groupId, description, serialCode, issuer);
	}

	public static TradeContract createFromJSON(final JSONObject jsonObject) {
		return new TradeContract(jsonObject);
	}

	public static TradeContract createFromSymbol(final Symbol symbol) {
		return new TradeContract(symbol);
	}

	@Override
	public String getUnderlyingSecurity() {
		return underlyingSecurity;
	}

	public DateTime getExpireDate() {
		return expireDate;
	}

	@Override
	public String getBoard() {
		return board;
	}

	public String getFutureOpsiyonType() {
		return futureOpsiyonType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Adds this class's five fields to the superclass JSON; expireDate is formatted with
	 * DateUtils' default format.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json;

		json = super.toJSON();
		json.put("", underlyingSecurity);
		json.put("", DateUtils.formatDefault(expireDate));
		json.put("", board);
		json.put("", futureOpsiyonType);
		json.put("", type);

		return json;
	}

	private static Map<String, Integer> underlyingSecurityPriorityMap;

	/**
	 * Built on the first call and reused afterwards; a larger number means the security sorts
	 * earlier in USC_COMPARATOR.
	 */
	private static Map<String, Integer> getUnderlyingSecurityPriorityMap() {
		if (underlyingSecurityPriorityMap == null) {
			underlyingSecurityPriorityMap = new HashMap<>();
			underlyingSecurityPriorityMap.put("", 50);
			underlyingSecurityPriorityMap.put("", 49);
			underlyingSecurityPriorityMap.put("", 48);
			underlyingSecurityPriorityMap.put("", 47);
			underlyingSecurityPriorityMap.put("", 46);
			underlyingSecurityPriorityMap.put("", 45);

			underlyingSecurityPriorityMap.put("GARAN", 44);
			underlyingSecurityPriorityMap.put("TUPRS", 43);
			underlyingSecurityPriorityMap.put("", 42);
			underlyingSecurityPriorityMap.put("ISCTR", 41);
			underlyingSecurityPriorityMap.put("TCELL", 40);
			underlyingSecurityPriorityMap.put("SAHOL", 39);

			underlyingSecurityPriorityMap.put("", 38);
			underlyingSecurityPriorityMap.put("", 37);
			underlyingSecurityPriorityMap.put("EREGL", 36);
			underlyingSecurityPriorityMap.put("", 35);
			underlyingSecurityPriorityMap.put("ELCBAS", 34);
			underlyingSecurityPriorityMap.put("COT_EGESTD1", 33);
			underlyingSecurityPriorityMap.put("", 32);
			underlyingSecurityPriorityMap.put("", 31);
		}

		return underlyingSecurityPriorityMap;
	}

	/**
	 * Null, a contract with a null code, or one equal to the EMPTY sentinel all count as empty.
	 * The null checks run first, so equals never receives null.
	 */
	public static boolean isEmpty(TradeContract contract) {
		return contract == null || contract.getCode() == null || EMPTY.equals(contract);
	}
}
