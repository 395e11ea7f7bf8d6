package com.sellarel.ws.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * The estimated times of arrival of a list of cars at one location.
 */
public class Ws_ETAMatrixResult extends Ws_Base {

    /**
     * Starts empty so a reply without items still iterates, but setItems may store null.
     */
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One car's estimated time and road distance to the location.
     */
    public static class Item {
        private String carId;
        /**
         * Whole seconds; 300 is five minutes.
         */
        private int etaSec;
        /**
         * Meters; 1500.0 is 1.5 km.
         */
        private double distanceMeters;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public int getEtaSec() {
            return etaSec;
        }

        public void setEtaSec(int etaSec) {
            this.etaSec = etaSec;
        }

        public double getDistanceMeters() {
            return distanceMeters;
        }

        public void setDistanceMeters(double distanceMeters) {
            this.distanceMeters = distanceMeters;
        }
    }
}
