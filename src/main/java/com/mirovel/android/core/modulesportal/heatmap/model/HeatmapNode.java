/*
 * Parses a nested JSON heatmap into a tree of nodes and colours each node from one shared
 * HeatmapColorScale. fromJson starts parseNode at depth 0. Each call builds one node through the
 * Builder, recurses into its children, sorts them by change percentage from highest to lowest, and
 * marks a node with no children as a leaf. Only the root call then walks the finished tree in
 * post-order to set each node's colours, because those colours depend on the parent's full child
 * list. The scale's stops must already exist, since colorFor reads them and the neutral stop.
 */
package com.mirovel.android.core.modulesportal.heatmap.model;

import android.graphics.Color;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatmapNode
{
    private Symbol symbol;
    private double calculation;
    private double changePercentage;
    private double last;
    private HeatmapNode parent;
    private List<HeatmapNode> children;
    private List<HeatmapLabel> labels;
    private int depth;
    private boolean root;
    private boolean leaf;

    private HeatmapColorScale colorScale;
    private int calculationColor;
    private int changeColor;

    /**
     * The largest absolute change among this node's own children; zero for a leaf.
     */
    private double maxChangePercentage;

    /**
     * The arguments are swapped inside, so sorting puts the biggest gain first and the biggest
     * loss last.
     */
    private static Comparator<HeatmapNode> changeComparator = (first, second) -> compareByChange(first, second);

    private HeatmapNode(Builder builder) {
        setSymbol(builder.symbol);
        setCalculation(builder.calculation);
        setChangePercentage(builder.changePercentage);
        setLast(builder.last);
        setParent(builder.parent);
        setChildren(builder.children);
        setLabels(builder.labels);
        // The root flag comes from having no parent, not from the depth.
        setRoot(builder.parent == null);
        setDepth(builder.depth);
        setColorScale(builder.colorScale);
    }

    public static HeatmapNode fromJson(JSONObject root,  HeatmapColorScale colorScale, SymbolRepository configuration) throws JSONException {
        HeatmapNode node = parseNode(root, null, 0, colorScale, configuration);
        return node;
    }

    private static HeatmapNode parseNode(JSONObject jsonObject, HeatmapNode parent, int depth, HeatmapColorScale colorScale, SymbolRepository configuration) throws JSONException {

        // Every key read here is required. A missing key or a wrong type throws JSONException,
        // which aborts the whole parse.
        String symbolCode = jsonObject.getString("code");
        Symbol symbol = configuration.getSymbolByCode(symbolCode);
        // A code the repository does not know still yields a node, with a placeholder Symbol that
        // carries just the code.
        if (Symbol.isEmpty(symbol)) symbol = Symbol.create(symbolCode,"","",3,"","","","");

        double calc = jsonObject.getDouble("calculation");
        double change = jsonObject.getDouble("changePercentage");
        double last = jsonObject.getDouble("last");

        JSONArray labelsJson = jsonObject.getJSONArray("labels");
        List<HeatmapLabel> labels = new ArrayList<>();
        for (int index = 0; index < labelsJson.length(); index++) {
            JSONObject json = labelsJson.getJSONObject(index);
            HeatmapLabel label = new HeatmapLabel(json.getString("locale"), json.getString("text"));
            labels.add(label);
        }

        // The node is built before its children so that they can point back to it; its child list
        // is set afterwards.
        HeatmapNode node = HeatmapNode.builder()
                .setSymbol(symbol)
                .setCalculation(calc)
                .setChangePercentage(change)
                .setLast(last)
                .setParent(parent)
                .addLabels(labels)
                .setColorScale(colorScale)
                .setDepth(depth)
                .build();

        List<HeatmapNode> children = new ArrayList<>();
        JSONArray childrenJson = jsonObject.getJSONArray("childs");
        for (int index = 0; index < childrenJson.length(); index++)
        {
            HeatmapNode child = parseNode(childrenJson.getJSONObject(index), node, depth + 1, colorScale, configuration);
            children.add(child);
        }

        Collections.sort(children, changeComparator);
        node.setChildren(children);
        if (children.size() == 0) node.setLeaf(true);

        // Only the outermost call has no parent, so colours are set once, after every child list
        // in the tree is complete.
        if (parent == null) initializeTree(node);

        return node;
    }

    private static void initializeTree(HeatmapNode node) {
        for (HeatmapNode child : node.getChildren()) {
            initializeTree(child);
        }
        node.initializeColors();
    }

    /**
     * calculationColor weighs the node's change against the largest absolute change among its
     * siblings, itself included, or among its children for the root. changeColor weighs it against
     * the largest among its own children. For example, a node at -1.5 whose siblings peak at 2.0
     * gets weight 0.75, which with five steps falls in the negative band from 0.6 to 0.8.
     */
    private void initializeColors()
    {
        LogFacade.logInfo("HeatMap", "InitializeColors: " + getSymbol().getCode());

        double calculationMax = 0d;
        double maxChangePercentage = 0d;
        if (parent == null) {
            for (HeatmapNode node : children) {
                if (Math.abs(node.getChangePercentage()) > calculationMax) calculationMax = Math.abs(node.getChangePercentage());
            }
            maxChangePercentage = calculationMax;
        }
        else {
            for (HeatmapNode node : children) {
                if (Math.abs(node.getChangePercentage()) > maxChangePercentage) maxChangePercentage = Math.abs(node.getChangePercentage());
            }
            for (HeatmapNode node : parent.getChildren()) {
                if (Math.abs(node.getChangePercentage()) > calculationMax) calculationMax = Math.abs(node.getChangePercentage());
            }
        }

        this.calculationColor = colorFor(calculationMax);
        this.maxChangePercentage = maxChangePercentage;
        this.changeColor = colorFor(maxChangePercentage);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder
    {
        private Symbol symbol;
        private double calculation;
        private double changePercentage;
        private double last;
        private HeatmapNode parent;
        private List<HeatmapNode> children;
        private List<HeatmapLabel> labels;
        private int depth;
        private HeatmapColorScale colorScale;

        /**
         * Starts with empty children and labels so that build never receives null lists.
         */
        public Builder() {
            children = new ArrayList<>();
            labels = new ArrayList<>();
        }

        public Builder setSymbol(Symbol symbol) {
            this.symbol = symbol;
            return this;
        }

        public Builder setCalculation(double calculation) {
            this.calculation = calculation;
            return this;
        }

        public Builder setChangePercentage(double changePercentage) {
            this.changePercentage = changePercentage;
            return this;
        }

        public Builder setLast(double last) {
            this.last = last;
            return this;
        }

        public Builder setParent(HeatmapNode parent) {
            this.parent = parent;
            return this;
        }

        /**
         * Appends, so repeated calls add up.
         */
        public Builder addLabels(List<HeatmapLabel> labels) {
            this.labels.addAll(labels);
            return this;
        }

        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public Builder setColorScale(HeatmapColorScale colorScale) {
            this.colorScale = colorScale;
            return this;
        }

        public HeatmapNode build() {
            return new HeatmapNode(this);
        }

    }

    private void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    private void setCalculation(double calculation) {
        this.calculation = calculation;
    }

    private void setChangePercentage(double changePercentage) {
        this.changePercentage = changePercentage;
    }

    private void setLast(double last) {
        this.last = last;
    }

    private void setParent(HeatmapNode parent) {
        this.parent = parent;
    }

    /**
     * Replaces the list reference without copying; parseNode uses it to put in the sorted
     * children.
     */
    private void setChildren(List<HeatmapNode> children) {
        this.children = children;
    }

    private void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    private void setLabels(List<HeatmapLabel> labels) {
        this.labels = labels;
    }

    private void setRoot(boolean root) {
        this.root = root;
    }

    private void setDepth(int depth) {
        this.depth = depth;
    }

    private void setColorScale(HeatmapColorScale colorScale) {
        this.colorScale = colorScale;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public double getCalculation() {
        return calculation;
    }

    public double getChangePercentage() {
        return changePercentage;
    }

    public double getLast() {
        return last;
    }

    public HeatmapNode getParent() {
        return parent;
    }

    public List<HeatmapNode> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public int getCalculationColor() {
        return calculationColor;
    }

    public double getMaxChangePercentage() {
        return maxChangePercentage;
    }

    // Picks the scale stop whose range holds this node's change relative to base
    private int colorFor(double base)
    {
        // A zero base or a zero change goes straight to neutral, which also avoids dividing by
        // zero.
        if (Math.abs(base) > 0 && Math.abs(getChangePercentage()) > 0)
        {
            // A weight above 1.0 matches no stop and falls through to neutral. This happens when
            // the node's own change exceeds the base, for example a leaf's parent compared with
            // its children.
            double weight = Math.abs(getChangePercentage()) / Math.abs(base);

            if (getChangePercentage() > 0)
            {
                // Stops are scanned in stored order and the first match wins; this matters only
                // for a weight on an edge shared by two bands.
                for (int index = 0; index < colorScale.getPositiveStops().size(); index++)
                {
                    HeatmapColorScale.ColorStop stop = colorScale.getPositiveStops().get(index);
                    if (weight >= stop.getStart() && weight <= stop.getEnd()) return stop.getColor();
                }
            }
            else if (getChangePercentage() < 0) {
                for (int index = 0; index < colorScale.getNegativeStops().size(); index++) {
                    HeatmapColorScale.ColorStop stop = colorScale.getNegativeStops().get(index);
                    if (weight >= stop.getStart() && weight <= stop.getEnd()) return stop.getColor();
                }
            }
        }

        return colorScale.getNeutralStop().getColor();
    }

    private static int compareByChange(HeatmapNode first, HeatmapNode second)
    {
        return Double.compare(second.getChangePercentage(), first.getChangePercentage());
    }

    // Blends color1 over color2 using color1's alpha
    public static int blendColors(int color1, int color2)
    {
        int red = Color.red(color1);
        int red1 = Color.red(color2);
        int green = Color.green(color1);
        int green1 = Color.green(color2);
        int blue = Color.blue(color1);
        int blue1 = Color.blue(color2);
        double alphaDbl = Color.alpha(color1) / 255.0;
        // Color.rgb makes the result fully opaque and ignores color2's alpha. Alpha 255 yields
        // color1's RGB and alpha 0 yields color2's, and the int casts truncate each channel.
        return Color.rgb((int) (alphaDbl * red + (1 - alphaDbl) * red1), (int) (alphaDbl * green + (1 - alphaDbl) * green1), (int) (alphaDbl * blue + (1 - alphaDbl) * blue1));
    }
}
