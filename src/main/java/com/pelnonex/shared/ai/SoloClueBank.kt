/*
 * Holds fixed word data for giving clues: for each language, a list of entries that pair one
 * uppercase clue with the set of target words it points at, plus a short list of clue words that
 * have no targets. Nothing here is computed or changed after it is built. entriesFor and
 * fallbackCluesFor only choose which prebuilt list to return, keyed by the Language value. ES and
 * EN get their own lists, and any other Language value gets the Spanish data. Because the lists
 * live in a singleton, every caller receives the same list instances on every call.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.Language

/**
 * A Kotlin object, so its four lists are built once, the first time the object is touched, and are
 * then shared by all callers. They are read-only List values and are not rebuilt on later calls.
 */
object SoloClueBank {

    /**
     * A data class, so two entries are equal when both the clue text and the target set match.
     * Targets is a Set, so a word listed twice in one entry would collapse to a single member. A
     * word may still belong to several entries: "Piano" sits in ARTE, MUSICA CLASICA, MUSICA and
     * INSTRUMENTOS. Looking up which clue covers a given word can therefore return more than one
     * entry.
     */
    data class ClueEntry(val clue: String, val targets: Set<String>)

    /**
     * There are 68 Spanish entries, in the same row order as enEntries: row 0 is ANIMALES against
     * ANIMALS, and the last row is SMITH against SMITH. Besides broad categories, the later rows
     * map a single name to one or a few film words, such as HANKS to "Actor". Words are spelled
     * without accents or ñ ("Leon", "Montana", "Avion"). Compound tokens keep different senses
     * apart as separate strings. "RatonPC" in ELECTRONICA is distinct from "Raton" in MAMIFEROS.
     * "BateriaMusica" in MUSICA and INSTRUMENTOS is distinct from "Bateria" in TECNOLOGIA,
     * ELECTRONICA and ENERGIA.
     */
    private val esEntries = listOf(
        ClueEntry("ANIMALES", setOf("Perro", "Gato", "Caballo", "Leon", "Tigre", "Oso", "Lobo", "Serpiente", "Aguila")),
        ClueEntry("ANIMAL MARINO", setOf("Delfin", "Ballena", "Tiburon", "Pulpo")),
        ClueEntry("INSECTOS", setOf("Abeja", "Mariposa")),
        ClueEntry("COMIDA", setOf("Pan", "Queso", "Miel", "Arroz", "Sopa")),
        ClueEntry("FRUTA", setOf("Manzana", "Pera", "Uva", "Naranja", "Limon", "Fresa")),
        ClueEntry("HOGAR", setOf("Casa", "Silla", "Mesa", "Cama", "Puerta", "Ventana")),
        ClueEntry("HERRAMIENTAS", setOf("Llave", "Martillo")),
        ClueEntry("TRANSPORTE", setOf("Coche", "Tren", "Barco", "Avion", "Bicicleta", "Moto")),
        ClueEntry("LUGARES", setOf("Playa", "Bosque", "Desierto", "Isla", "Rio", "Montana", "Ciudad", "Puente")),
        ClueEntry("ESPACIO", setOf("Sol", "Luna", "Estrella", "Planeta", "Cometa", "Cohete", "Satelite", "Astronauta")),
        ClueEntry("CLIMA", setOf("Lluvia", "Nieve", "Viento", "Tormenta")),
        ClueEntry("ARTE", setOf("Teatro", "Musico", "Piano", "Guitarra", "Pintor")),
        ClueEntry("MUSICA CLASICA", setOf("Piano", "Guitarra", "Musico")),
        ClueEntry("DEPORTES", setOf("Futbol", "Tenis", "Boxeo", "Golf")),
        ClueEntry("PROFESIONES", setOf("Doctor", "Piloto", "Profesor", "Cocinero", "Pintor")),
        ClueEntry("FANTASIA", setOf("Dragon", "Bruja", "Varita", "Hechizo", "Fantasma", "Monstruo", "Fenix")),
        ClueEntry("AVENTURA", setOf("Pirata", "Tesoro", "Mapa", "Brujula", "Cofre", "Ancla")),
        ClueEntry("HISTORIA", setOf("Samurai", "Ninja", "Vikingo", "Faraon", "Gladiador", "Piramide")),
        ClueEntry("REINOS", setOf("Corona", "Espada", "Escudo", "Armadura", "Castillo")),
        ClueEntry("CIENCIA", setOf("Microscopio", "Laboratorio", "Energia")),
        ClueEntry("TECNOLOGIA", setOf("Robot", "Dron", "Circuito", "Bateria")),
        ClueEntry("NATURALEZA", setOf("Volcan", "Cascada", "Aurora", "Arrecife")),
        ClueEntry("CINE", setOf("Pelicula", "Actor", "Actriz", "Director", "Guion", "Camara", "Hollywood", "Oscar", "Premio", "Escena", "Estudio", "Rodaje")),
        ClueEntry("AVES", setOf("Aguila", "Buho", "Pajaro", "Gaviota", "Pato", "Gallo", "Pinguino", "Loro", "Cisne")),
        ClueEntry("REPTILES", setOf("Serpiente", "Lagarto", "Tortuga", "Cocodrilo", "Caiman")),
        ClueEntry("MAMIFEROS", setOf("Zorro", "Conejo", "Ciervo", "Vaca", "Oveja", "Cabra", "Cerdo", "Raton", "Ardilla", "Panda")),
        ClueEntry("OCEANO", setOf("Mar", "Oceano", "Tiburon", "Ballena", "Pulpo", "Delfin", "Foca", "Barco", "Velero", "Ancla")),
        ClueEntry("BEBIDAS", setOf("Cafe", "Te", "Leche", "Zumo", "Agua", "Cerveza", "Vino")),
        ClueEntry("POSTRES", setOf("Helado", "Pastel", "Galleta", "Chocolate", "Caramelo")),
        ClueEntry("VERDURAS", setOf("Tomate", "Patata", "Cebolla", "Ajo", "Zanahoria", "Lechuga", "Pepino", "Pimiento", "Brocoli", "Espinaca")),
        ClueEntry("ROPA", setOf("Camisa", "Pantalon", "Zapato", "Sombrero", "Abrigo", "Vestido", "Falda", "Calcetin", "Guante", "Cinturon", "Bufanda")),
        ClueEntry("CUERPO", setOf("Cabeza", "Mano", "Pie", "Pierna", "Brazo", "Corazon", "Cerebro", "Ojo", "Nariz", "Boca", "Diente")),
        ClueEntry("CIUDAD", setOf("Ciudad", "Calle", "Carretera", "Plaza", "Torre", "Puente", "Estadio", "Hospital", "Escuela", "Biblioteca", "Universidad", "Mercado")),
        ClueEntry("OFICINA", setOf("Oficina", "Contrato", "Sello", "Tarjeta", "Papel", "Boligrafo", "Cuaderno", "Impresora", "Escaner")),
        ClueEntry("ELECTRONICA", setOf("Ordenador", "Teclado", "RatonPC", "Internet", "Software", "Hardware", "Router", "Cable", "Chip", "Sensor", "Servidor", "Codigo", "Bateria")),
        ClueEntry("MUSICA", setOf("Guitarra", "Piano", "Violin", "Trompeta", "Saxofon", "BateriaMusica", "Microfono", "Altavoz", "Melodia", "Ritmo")),
        ClueEntry("DEPORTES DE BALON", setOf("Futbol", "Baloncesto", "Beisbol", "Tenis", "Golf")),
        ClueEntry("COLORES", setOf("Rojo", "Azul", "Verde", "Amarillo", "Negro", "Blanco", "Gris", "Morado", "Rosa", "Marron")),
        ClueEntry("MATERIALES", setOf("Madera", "Metal", "Piedra", "Arena", "Hielo", "Plastico", "Vidrio")),
        ClueEntry("COCINA", setOf("Plato", "Tenedor", "Cuchillo", "Cuchara", "Sarten", "Olla", "Nevera", "Horno", "Fregadero")),
        ClueEntry("ESCUELA", setOf("Escuela", "Profesor", "Examen", "Cuaderno", "Lapiz", "Boligrafo", "Clase", "Biblioteca")),
        ClueEntry("SALUD", setOf("Doctor", "Enfermera", "Dentista", "Hospital", "Corazon", "Cerebro")),
        ClueEntry("TEC", setOf("Ordenador", "Telefono", "Internet", "Software", "Hardware", "Router", "Cable", "Chip", "Sensor", "Servidor", "Codigo")),
        ClueEntry("ENERGIA", setOf("Bateria", "Energia", "EnergiaSolar", "Panel", "Laser")),
        ClueEntry("MAR", setOf("Mar", "Oceano", "Ola", "Coral", "Perla", "Velero", "Barco", "Ancla", "Faro", "Playa")),
        ClueEntry("JUEGOS", setOf("Cartas", "Dado", "Tablero", "Ficha", "Ajedrez")),
        ClueEntry("INSTRUMENTOS", setOf("Guitarra", "Piano", "Violin", "Trompeta", "Saxofon", "BateriaMusica")),
        ClueEntry("AEROPUERTO", setOf("Aeropuerto", "Avion", "Helicoptero", "Piloto")),
        ClueEntry("NASA", setOf("Astronauta", "Cohete", "Satelite", "Galaxia", "Orbita", "Nave", "Planeta")),
        ClueEntry("TARANTINO", setOf("Director", "Pelicula", "Guion", "Camara")),
        ClueEntry("HITCHCOCK", setOf("Director", "Pelicula", "Guion")),
        ClueEntry("NETFLIX", setOf("Serie", "Pelicula", "Estudio", "Guion")),
        ClueEntry("SPIELBERG", setOf("Director", "Pelicula", "Guion", "Camara", "Hollywood")),
        ClueEntry("NOLAN", setOf("Director", "Pelicula", "Guion")),
        ClueEntry("PIXAR", setOf("Animacion", "Pelicula", "Estudio", "Director")),
        ClueEntry("MARVEL", setOf("Heroe", "Villano", "Comic", "Pelicula")),
        ClueEntry("DISNEY", setOf("Pelicula", "Animacion", "Estudio", "Princesa")),
        ClueEntry("HOGWARTS", setOf("Mago", "Bruja", "Varita", "Hechizo", "Castillo")),
        ClueEntry("STARWARS", setOf("Galaxia", "Nave", "Robot", "Espada")),
        ClueEntry("HANKS", setOf("Actor")),
        ClueEntry("PITT", setOf("Actor")),
        ClueEntry("KIDMAN", setOf("Actriz")),
        ClueEntry("CRUZ", setOf("Actriz")),
        ClueEntry("STONE", setOf("Actriz")),
        ClueEntry("JOLIE", setOf("Actriz")),
        ClueEntry("REEVES", setOf("Actor")),
        ClueEntry("SMITH", setOf("Actor"))
    )

    /**
     * These are the English counterparts of esEntries, 68 rows in the same order and with the same
     * clue shape. Here one string can carry two senses. "Mouse" is a target of both MAMMALS and
     * ELECTRONICS, whereas the Spanish rows split it into "Raton" and "RatonPC". The drum kit is
     * "Drums", so "Battery" appears only in TECHNOLOGY, ELECTRONICS and ENERGY. Word overlap
     * between entries therefore differs between the two languages. Nothing in this object keeps
     * the two lists in step, so a row edited in one list must be edited in the other by hand.
     */
    private val enEntries = listOf(
        ClueEntry("ANIMALS", setOf("Dog", "Cat", "Horse", "Lion", "Tiger", "Bear", "Wolf", "Snake", "Eagle")),
        ClueEntry("SEA ANIMAL", setOf("Dolphin", "Whale", "Shark", "Octopus")),
        ClueEntry("INSECTS", setOf("Bee", "Butterfly")),
        ClueEntry("FOOD", setOf("Bread", "Cheese", "Honey", "Rice", "Soup")),
        ClueEntry("FRUIT", setOf("Apple", "Pear", "Grape", "Orange", "Lemon", "Strawberry")),
        ClueEntry("HOME", setOf("House", "Chair", "Table", "Bed", "Door", "Window")),
        ClueEntry("TOOLS", setOf("Key", "Hammer")),
        ClueEntry("TRANSPORT", setOf("Car", "Train", "Ship", "Plane", "Bicycle", "Motorcycle")),
        ClueEntry("PLACES", setOf("Beach", "Forest", "Desert", "Island", "River", "Mountain", "City", "Bridge")),
        ClueEntry("SPACE", setOf("Sun", "Moon", "Star", "Planet", "Comet", "Rocket", "Satellite", "Astronaut")),
        ClueEntry("WEATHER", setOf("Rain", "Snow", "Wind", "Storm")),
        ClueEntry("ARTS", setOf("Theater", "Musician", "Piano", "Guitar", "Painter")),
        ClueEntry("CLASSICAL MUSIC", setOf("Piano", "Guitar", "Musician")),
        ClueEntry("SPORTS", setOf("Soccer", "Tennis", "Boxing", "Golf")),
        ClueEntry("JOBS", setOf("Doctor", "Pilot", "Teacher", "Chef", "Painter")),
        ClueEntry("FANTASY", setOf("Dragon", "Witch", "Wand", "Spell", "Ghost", "Monster", "Phoenix")),
        ClueEntry("ADVENTURE", setOf("Pirate", "Treasure", "Map", "Compass", "Chest", "Anchor")),
        ClueEntry("HISTORY", setOf("Samurai", "Ninja", "Viking", "Pharaoh", "Gladiator", "Pyramid")),
        ClueEntry("KINGDOMS", setOf("Crown", "Sword", "Shield", "Armor", "Castle")),
        ClueEntry("SCIENCE", setOf("Microscope", "Laboratory", "Energy")),
        ClueEntry("TECHNOLOGY", setOf("Robot", "Drone", "Circuit", "Battery")),
        ClueEntry("NATURE", setOf("Volcano", "Waterfall", "Aurora", "Reef")),
        ClueEntry("MOVIES", setOf("Movie", "Actor", "Actress", "Director", "Script", "Camera", "Hollywood", "Oscar", "Award", "Scene", "Studio", "Filming")),
        ClueEntry("BIRDS", setOf("Eagle", "Owl", "Bird", "Seagull", "Duck", "Rooster", "Penguin", "Parrot", "Swan")),
        ClueEntry("REPTILES", setOf("Snake", "Lizard", "Turtle", "Crocodile", "Alligator")),
        ClueEntry("MAMMALS", setOf("Fox", "Rabbit", "Deer", "Cow", "Sheep", "Goat", "Pig", "Mouse", "Squirrel", "Panda")),
        ClueEntry("OCEAN", setOf("Sea", "Ocean", "Shark", "Whale", "Octopus", "Dolphin", "Seal", "Ship", "Sailboat", "Anchor")),
        ClueEntry("DRINKS", setOf("Coffee", "Tea", "Milk", "Juice", "Water", "Beer", "Wine")),
        ClueEntry("DESSERTS", setOf("IceCream", "Cake", "Cookie", "Chocolate", "Candy")),
        ClueEntry("VEGETABLES", setOf("Tomato", "Potato", "Onion", "Garlic", "Carrot", "Lettuce", "Cucumber", "Pepper", "Broccoli", "Spinach")),
        ClueEntry("CLOTHES", setOf("Shirt", "Pants", "Shoe", "Hat", "Coat", "Dress", "Skirt", "Sock", "Glove", "Belt", "Scarf")),
        ClueEntry("BODY", setOf("Head", "Hand", "Foot", "Leg", "Arm", "Heart", "Brain", "Eye", "Nose", "Mouth", "Tooth")),
        ClueEntry("CITY", setOf("City", "Street", "Road", "Square", "Tower", "Bridge", "Stadium", "Hospital", "School", "Library", "University", "Market")),
        ClueEntry("OFFICE", setOf("Office", "Contract", "Stamp", "Card", "Paper", "Pen", "Notebook", "Printer", "Scanner")),
        ClueEntry("ELECTRONICS", setOf("Computer", "Keyboard", "Mouse", "Internet", "Software", "Hardware", "Router", "Cable", "Chip", "Sensor", "Server", "Code", "Battery")),
        ClueEntry("MUSIC", setOf("Guitar", "Piano", "Violin", "Trumpet", "Saxophone", "Drums", "Microphone", "Speaker", "Melody", "Rhythm")),
        ClueEntry("BALL SPORTS", setOf("Soccer", "Basketball", "Baseball", "Tennis", "Golf")),
        ClueEntry("COLORS", setOf("Red", "Blue", "Green", "Yellow", "Black", "White", "Gray", "Purple", "Pink", "Brown")),
        ClueEntry("MATERIALS", setOf("Wood", "Metal", "Stone", "Sand", "Ice", "Plastic", "Glass")),
        ClueEntry("KITCHEN", setOf("Plate", "Fork", "Knife", "Spoon", "Pan", "Pot", "Fridge", "Oven", "Sink")),
        ClueEntry("SCHOOL", setOf("School", "Teacher", "Exam", "Notebook", "Pencil", "Pen", "Classroom", "Library")),
        ClueEntry("HEALTH", setOf("Doctor", "Nurse", "Dentist", "Hospital", "Heart", "Brain")),
        ClueEntry("TECH", setOf("Computer", "Phone", "Internet", "Software", "Hardware", "Router", "Cable", "Chip", "Sensor", "Server", "Code")),
        ClueEntry("ENERGY", setOf("Battery", "Energy", "SolarEnergy", "Panel", "Laser")),
        ClueEntry("SEA", setOf("Sea", "Ocean", "Wave", "Coral", "Pearl", "Sailboat", "Ship", "Anchor", "Lighthouse", "Beach")),
        ClueEntry("GAMES", setOf("Cards", "Dice", "BoardGame", "Token", "Chess")),
        ClueEntry("INSTRUMENTS", setOf("Guitar", "Piano", "Violin", "Trumpet", "Saxophone", "Drums")),
        ClueEntry("AIRPORT", setOf("Airport", "Plane", "Helicopter", "Pilot")),
        ClueEntry("NASA", setOf("Astronaut", "Rocket", "Satellite", "Galaxy", "Orbit", "Spaceship", "Planet")),
        ClueEntry("TARANTINO", setOf("Director", "Movie", "Script", "Camera")),
        ClueEntry("HITCHCOCK", setOf("Director", "Movie", "Script")),
        ClueEntry("NETFLIX", setOf("Series", "Movie", "Studio", "Script")),
        ClueEntry("SPIELBERG", setOf("Director", "Movie", "Script", "Camera", "Hollywood")),
        ClueEntry("NOLAN", setOf("Director", "Movie", "Script")),
        ClueEntry("PIXAR", setOf("Animation", "Movie", "Studio", "Director")),
        ClueEntry("MARVEL", setOf("Hero", "Villain", "Comic", "Movie")),
        ClueEntry("DISNEY", setOf("Movie", "Animation", "Studio", "Princess")),
        ClueEntry("HOGWARTS", setOf("Wizard", "Witch", "Wand", "Spell", "Castle")),
        ClueEntry("STARWARS", setOf("Galaxy", "Spaceship", "Robot", "Sword")),
        ClueEntry("HANKS", setOf("Actor")),
        ClueEntry("PITT", setOf("Actor")),
        ClueEntry("KIDMAN", setOf("Actress")),
        ClueEntry("CRUZ", setOf("Actress")),
        ClueEntry("STONE", setOf("Actress")),
        ClueEntry("JOLIE", setOf("Actress")),
        ClueEntry("REEVES", setOf("Actor")),
        ClueEntry("SMITH", setOf("Actor"))
    )

    /**
     * These are plain clue strings with no target set attached, three of them in the same order as
     * enFallbacks: "MISTERIO" pairs with "MYSTERY", "CONCEPTO" with "CONCEPT", and "IDEA" with
     * "IDEA". Any other Language value also returns this list through fallbackCluesFor.
     */
    private val esFallbacks = listOf("MISTERIO", "CONCEPTO", "IDEA")
    /**
     * This list is returned only when the language is EN. Its length and order match esFallbacks
     * item for item.
     */
    private val enFallbacks = listOf("MYSTERY", "CONCEPT", "IDEA")

    /**
     * Returns the stored list itself rather than a copy, so repeated calls give the identical
     * instance. The when expression covers ES and EN explicitly, and its else branch routes every
     * other Language value to esEntries. With the data shown, the result is never empty: it always
     * holds 68 entries.
     */
    fun entriesFor(language: Language): List<ClueEntry> = when (language) {
        Language.ES -> esEntries
        // English is the only value that leads to enEntries. Adding a new Language constant
        // without a branch here makes that language receive the Spanish entries silently, with no
        // error.
        Language.EN -> enEntries
        else -> esEntries
    }

    /**
     * This follows the same selection pattern as entriesFor, so a language maps to its own entries
     * and fallbacks together. An ES caller gets the three Spanish words, an EN caller the three
     * English words, and any other value the Spanish list. The returned list always has three
     * items.
     */
    fun fallbackCluesFor(language: Language): List<String> = when (language) {
        Language.ES -> esFallbacks
        // The else branch mirrors the one in entriesFor. A Language that is neither ES nor EN gets
        // Spanish fallback words, which match the Spanish entries it was also given.
        Language.EN -> enFallbacks
        else -> esFallbacks
    }
}
