/*
 * Holds a fixed bilingual word bank for solo play against the AI and turns it into WordConfig
 * lists for a requested language. Each entry pairs a Spanish form with an English form.
 * isSupported decides whether a language can be served directly. wordConfigs uses that check,
 * falling back to Spanish for any other language, and then maps every entry in declaration order
 * to a WordConfig. Nothing here shuffles, filters or picks a word, and no state changes after the
 * list is built, so calls can come in any order.
 */
package com.pelnonex.shared.ai

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.usecase.WordConfig

/**
 * Banco local de palabras para el modo solitario contra IA.
 * Cada palabra tiene su forma en espanol y en ingles.
 */
object SoloAiWordLibrary {
    /**
     * One bank entry: es is the Spanish form and en the English form of the same word. Forms are
     * spelled without accent marks, and multi-word terms are joined in camel case, as in QuesoAzul
     * and BlueCheese. Being a data class, two entries with the same es and en compare equal.
     */
    data class SoloAiWord(val es: String, val en: String)

    /**
     * Read-only list built once, when the object is first accessed, and shared by every call to
     * wordConfigs, whose output keeps this order. Entries are grouped loosely by theme, but
     * nothing reads the grouping. English forms repeat across entries: Aguila and AguilaReal both
     * give Eagle, Pollo and Gallina both give Chicken, Raton and RatonPC both give Mouse, Linterna
     * and LinternaLED both give Flashlight, and Vaso and Vidrio both give Glass. An English list
     * therefore holds those texts twice, each time with a different Spanish form. Adding an entry
     * only needs both forms, since wordConfigs reads nothing else.
     */
    private val words = listOf(
        SoloAiWord("Perro", "Dog"), SoloAiWord("Gato", "Cat"), SoloAiWord("Caballo", "Horse"), SoloAiWord("Leon", "Lion"), SoloAiWord("Tigre", "Tiger"), SoloAiWord("Oso", "Bear"), SoloAiWord("Lobo", "Wolf"), SoloAiWord("Serpiente", "Snake"), SoloAiWord("Aguila", "Eagle"), SoloAiWord("Delfin", "Dolphin"), SoloAiWord("Ballena", "Whale"), SoloAiWord("Tiburon", "Shark"), SoloAiWord("Pulpo", "Octopus"), SoloAiWord("Abeja", "Bee"), SoloAiWord("Mariposa", "Butterfly"),
        SoloAiWord("Pan", "Bread"), SoloAiWord("Queso", "Cheese"), SoloAiWord("Miel", "Honey"), SoloAiWord("Arroz", "Rice"), SoloAiWord("Sopa", "Soup"), SoloAiWord("Manzana", "Apple"), SoloAiWord("Pera", "Pear"), SoloAiWord("Uva", "Grape"), SoloAiWord("Naranja", "Orange"), SoloAiWord("Limon", "Lemon"), SoloAiWord("Fresa", "Strawberry"),
        SoloAiWord("Casa", "House"), SoloAiWord("Silla", "Chair"), SoloAiWord("Mesa", "Table"), SoloAiWord("Cama", "Bed"), SoloAiWord("Ventana", "Window"), SoloAiWord("Puerta", "Door"), SoloAiWord("Reloj", "Clock"), SoloAiWord("Libro", "Book"), SoloAiWord("Llave", "Key"), SoloAiWord("Martillo", "Hammer"), SoloAiWord("Linterna", "Flashlight"), SoloAiWord("Espejo", "Mirror"),
        SoloAiWord("Coche", "Car"), SoloAiWord("Tren", "Train"), SoloAiWord("Barco", "Ship"), SoloAiWord("Avion", "Plane"), SoloAiWord("Bicicleta", "Bicycle"), SoloAiWord("Moto", "Motorcycle"),
        SoloAiWord("Playa", "Beach"), SoloAiWord("Bosque", "Forest"), SoloAiWord("Desierto", "Desert"), SoloAiWord("Isla", "Island"), SoloAiWord("Rio", "River"), SoloAiWord("Montana", "Mountain"), SoloAiWord("Puente", "Bridge"), SoloAiWord("Ciudad", "City"),
        SoloAiWord("Sol", "Sun"), SoloAiWord("Luna", "Moon"), SoloAiWord("Estrella", "Star"), SoloAiWord("Planeta", "Planet"), SoloAiWord("Cometa", "Comet"), SoloAiWord("Lluvia", "Rain"), SoloAiWord("Nieve", "Snow"), SoloAiWord("Viento", "Wind"), SoloAiWord("Tormenta", "Storm"),
        SoloAiWord("Doctor", "Doctor"), SoloAiWord("Piloto", "Pilot"), SoloAiWord("Profesor", "Teacher"), SoloAiWord("Pintor", "Painter"), SoloAiWord("Cocinero", "Chef"), SoloAiWord("Musico", "Musician"),
        SoloAiWord("Futbol", "Soccer"), SoloAiWord("Tenis", "Tennis"), SoloAiWord("Boxeo", "Boxing"), SoloAiWord("Golf", "Golf"), SoloAiWord("Teatro", "Theater"), SoloAiWord("Guitarra", "Guitar"), SoloAiWord("Piano", "Piano"),
        SoloAiWord("Pelicula", "Movie"), SoloAiWord("Actor", "Actor"), SoloAiWord("Actriz", "Actress"), SoloAiWord("Director", "Director"), SoloAiWord("Guion", "Script"), SoloAiWord("Camara", "Camera"), SoloAiWord("Hollywood", "Hollywood"), SoloAiWord("Oscar", "Oscar"), SoloAiWord("Premio", "Award"), SoloAiWord("Escena", "Scene"), SoloAiWord("Estudio", "Studio"), SoloAiWord("Rodaje", "Filming"),
        SoloAiWord("Dragon", "Dragon"), SoloAiWord("Bruja", "Witch"), SoloAiWord("Varita", "Wand"), SoloAiWord("Hechizo", "Spell"), SoloAiWord("Fantasma", "Ghost"), SoloAiWord("Monstruo", "Monster"), SoloAiWord("Fenix", "Phoenix"),
        SoloAiWord("Pirata", "Pirate"), SoloAiWord("Tesoro", "Treasure"), SoloAiWord("Mapa", "Map"), SoloAiWord("Brujula", "Compass"), SoloAiWord("Cofre", "Chest"), SoloAiWord("Ancla", "Anchor"),
        SoloAiWord("Samurai", "Samurai"), SoloAiWord("Ninja", "Ninja"), SoloAiWord("Vikingo", "Viking"), SoloAiWord("Faraon", "Pharaoh"), SoloAiWord("Gladiador", "Gladiator"), SoloAiWord("Piramide", "Pyramid"), SoloAiWord("Corona", "Crown"), SoloAiWord("Espada", "Sword"), SoloAiWord("Escudo", "Shield"), SoloAiWord("Armadura", "Armor"), SoloAiWord("Castillo", "Castle"),
        SoloAiWord("Robot", "Robot"), SoloAiWord("Dron", "Drone"), SoloAiWord("Cohete", "Rocket"), SoloAiWord("Satelite", "Satellite"), SoloAiWord("Astronauta", "Astronaut"), SoloAiWord("Microscopio", "Microscope"), SoloAiWord("Laboratorio", "Laboratory"), SoloAiWord("Circuito", "Circuit"), SoloAiWord("Bateria", "Battery"), SoloAiWord("Energia", "Energy"),
        SoloAiWord("Volcan", "Volcano"), SoloAiWord("Cascada", "Waterfall"), SoloAiWord("Aurora", "Aurora"), SoloAiWord("Arrecife", "Reef"),
        SoloAiWord("Zorro", "Fox"), SoloAiWord("Conejo", "Rabbit"), SoloAiWord("Ciervo", "Deer"), SoloAiWord("Vaca", "Cow"), SoloAiWord("Oveja", "Sheep"), SoloAiWord("Cabra", "Goat"), SoloAiWord("Cerdo", "Pig"), SoloAiWord("Raton", "Mouse"), SoloAiWord("Rata", "Rat"), SoloAiWord("Ardilla", "Squirrel"),
        SoloAiWord("Camello", "Camel"), SoloAiWord("Jirafa", "Giraffe"), SoloAiWord("Cebra", "Zebra"), SoloAiWord("Canguro", "Kangaroo"), SoloAiWord("Koala", "Koala"), SoloAiWord("Panda", "Panda"), SoloAiWord("Mono", "Monkey"), SoloAiWord("Gorila", "Gorilla"), SoloAiWord("Chimpance", "Chimpanzee"),
        SoloAiWord("Leopardo", "Leopard"), SoloAiWord("Guepardo", "Cheetah"), SoloAiWord("Pantera", "Panther"), SoloAiWord("Rinoceronte", "Rhinoceros"), SoloAiWord("Hipopotamo", "Hippo"),
        SoloAiWord("Bufalo", "Buffalo"), SoloAiWord("Bisonte", "Bison"), SoloAiWord("Alce", "Moose"), SoloAiWord("Reno", "Reindeer"), SoloAiWord("Foca", "Seal"), SoloAiWord("Morsa", "Walrus"), SoloAiWord("Nutria", "Otter"),
        SoloAiWord("Cangrejo", "Crab"), SoloAiWord("Langosta", "Lobster"), SoloAiWord("Camaron", "Shrimp"), SoloAiWord("Medusa", "Jellyfish"), SoloAiWord("Tortuga", "Turtle"), SoloAiWord("Lagarto", "Lizard"), SoloAiWord("Rana", "Frog"), SoloAiWord("Sapo", "Toad"), SoloAiWord("Cocodrilo", "Crocodile"), SoloAiWord("Caiman", "Alligator"),
        SoloAiWord("Buho", "Owl"), SoloAiWord("Halcon", "Hawk"), SoloAiWord("AguilaReal", "Eagle"), SoloAiWord("Paloma", "Pigeon"), SoloAiWord("Cuervo", "Crow"), SoloAiWord("Loro", "Parrot"), SoloAiWord("Pinguino", "Penguin"), SoloAiWord("Flamenco", "Flamingo"), SoloAiWord("Cisne", "Swan"), SoloAiWord("Ganso", "Goose"), SoloAiWord("Pato", "Duck"), SoloAiWord("Gallo", "Rooster"), SoloAiWord("Gallina", "Chicken"), SoloAiWord("Gaviota", "Seagull"), SoloAiWord("Pajaro", "Bird"),
        SoloAiWord("Tomate", "Tomato"), SoloAiWord("Patata", "Potato"), SoloAiWord("Cebolla", "Onion"), SoloAiWord("Ajo", "Garlic"), SoloAiWord("Zanahoria", "Carrot"), SoloAiWord("Lechuga", "Lettuce"), SoloAiWord("Pepino", "Cucumber"), SoloAiWord("Pimiento", "Pepper"), SoloAiWord("Maiz", "Corn"), SoloAiWord("Frijol", "Bean"), SoloAiWord("Guisante", "Pea"), SoloAiWord("Brocoli", "Broccoli"), SoloAiWord("Espinaca", "Spinach"), SoloAiWord("Calabaza", "Pumpkin"), SoloAiWord("Champinon", "Mushroom"),
        SoloAiWord("Aceite", "Oil"), SoloAiWord("Sal", "Salt"), SoloAiWord("Azucar", "Sugar"), SoloAiWord("Harina", "Flour"), SoloAiWord("Huevo", "Egg"), SoloAiWord("Carne", "Meat"), SoloAiWord("Pollo", "Chicken"), SoloAiWord("Pescado", "Fish"), SoloAiWord("QuesoAzul", "BlueCheese"), SoloAiWord("Yogur", "Yogurt"), SoloAiWord("Mantequilla", "Butter"), SoloAiWord("Salsa", "Sauce"), SoloAiWord("Pasta", "Pasta"), SoloAiWord("Pizza", "Pizza"), SoloAiWord("Hamburguesa", "Burger"), SoloAiWord("Sandwich", "Sandwich"), SoloAiWord("Helado", "IceCream"), SoloAiWord("Galleta", "Cookie"), SoloAiWord("Pastel", "Cake"), SoloAiWord("Chocolate", "Chocolate"), SoloAiWord("Caramelo", "Candy"), SoloAiWord("Cafe", "Coffee"), SoloAiWord("Te", "Tea"), SoloAiWord("Leche", "Milk"), SoloAiWord("Zumo", "Juice"), SoloAiWord("Agua", "Water"), SoloAiWord("Cerveza", "Beer"), SoloAiWord("Vino", "Wine"),
        SoloAiWord("Sofa", "Sofa"), SoloAiWord("Lampara", "Lamp"), SoloAiWord("Television", "Television"), SoloAiWord("Telefono", "Phone"), SoloAiWord("Ordenador", "Computer"), SoloAiWord("Teclado", "Keyboard"), SoloAiWord("RatonPC", "Mouse"), SoloAiWord("Botella", "Bottle"), SoloAiWord("Vaso", "Glass"), SoloAiWord("Plato", "Plate"), SoloAiWord("Tenedor", "Fork"), SoloAiWord("Cuchillo", "Knife"), SoloAiWord("Cuchara", "Spoon"), SoloAiWord("Sarten", "Pan"), SoloAiWord("Olla", "Pot"), SoloAiWord("Nevera", "Fridge"), SoloAiWord("Horno", "Oven"), SoloAiWord("Fregadero", "Sink"), SoloAiWord("Ducha", "Shower"), SoloAiWord("Toalla", "Towel"), SoloAiWord("Almohada", "Pillow"), SoloAiWord("Manta", "Blanket"), SoloAiWord("Alfombra", "Carpet"), SoloAiWord("Armario", "Wardrobe"), SoloAiWord("Estanteria", "Shelf"), SoloAiWord("Caja", "Box"), SoloAiWord("Bolsa", "Bag"), SoloAiWord("Cartera", "Wallet"), SoloAiWord("Boligrafo", "Pen"), SoloAiWord("Lapiz", "Pencil"), SoloAiWord("Cuaderno", "Notebook"), SoloAiWord("Papel", "Paper"), SoloAiWord("Tijeras", "Scissors"), SoloAiWord("Pegamento", "Glue"), SoloAiWord("Regla", "Ruler"), SoloAiWord("Calendario", "Calendar"), SoloAiWord("Regalo", "Gift"), SoloAiWord("Jarron", "Vase"), SoloAiWord("Cuadro", "Frame"),
        SoloAiWord("Mochila", "Backpack"), SoloAiWord("Paraguas", "Umbrella"), SoloAiWord("Camisa", "Shirt"), SoloAiWord("Pantalon", "Pants"), SoloAiWord("Zapato", "Shoe"), SoloAiWord("Sombrero", "Hat"), SoloAiWord("Abrigo", "Coat"), SoloAiWord("Vestido", "Dress"), SoloAiWord("Falda", "Skirt"), SoloAiWord("Calcetin", "Sock"), SoloAiWord("Guante", "Glove"), SoloAiWord("Cinturon", "Belt"), SoloAiWord("Bufanda", "Scarf"), SoloAiWord("Gorra", "Cap"), SoloAiWord("Gafas", "Glasses"), SoloAiWord("RelojPulsera", "Watch"),
        SoloAiWord("Cabeza", "Head"), SoloAiWord("Mano", "Hand"), SoloAiWord("Pie", "Foot"), SoloAiWord("Pierna", "Leg"), SoloAiWord("Brazo", "Arm"), SoloAiWord("Corazon", "Heart"), SoloAiWord("Cerebro", "Brain"), SoloAiWord("Ojo", "Eye"), SoloAiWord("Oreja", "Ear"), SoloAiWord("Nariz", "Nose"), SoloAiWord("Boca", "Mouth"), SoloAiWord("Diente", "Tooth"), SoloAiWord("Hueso", "Bone"), SoloAiWord("Piel", "Skin"), SoloAiWord("Sangre", "Blood"),
        SoloAiWord("Oceano", "Ocean"), SoloAiWord("Mar", "Sea"), SoloAiWord("Lago", "Lake"), SoloAiWord("Valle", "Valley"), SoloAiWord("Canon", "Canyon"), SoloAiWord("Glaciar", "Glacier"), SoloAiWord("Cueva", "Cave"), SoloAiWord("Acantilado", "Cliff"), SoloAiWord("Colina", "Hill"), SoloAiWord("Campo", "Field"), SoloAiWord("Pradera", "Meadow"), SoloAiWord("Jardin", "Garden"), SoloAiWord("Parque", "Park"), SoloAiWord("Calle", "Street"), SoloAiWord("Carretera", "Road"), SoloAiWord("Plaza", "Square"), SoloAiWord("Torre", "Tower"), SoloAiWord("Templo", "Temple"), SoloAiWord("Faro", "Lighthouse"),
        SoloAiWord("Autobus", "Bus"), SoloAiWord("Taxi", "Taxi"), SoloAiWord("Camion", "Truck"), SoloAiWord("Furgoneta", "Van"), SoloAiWord("Scooter", "Scooter"), SoloAiWord("Metro", "Subway"), SoloAiWord("Tranvia", "Tram"), SoloAiWord("Helicoptero", "Helicopter"), SoloAiWord("Canoa", "Canoe"), SoloAiWord("Kayak", "Kayak"), SoloAiWord("Patin", "Skate"), SoloAiWord("Baloncesto", "Basketball"), SoloAiWord("Beisbol", "Baseball"), SoloAiWord("Natacion", "Swimming"), SoloAiWord("Correr", "Running"), SoloAiWord("Ciclismo", "Cycling"), SoloAiWord("Esqui", "Skiing"), SoloAiWord("Surf", "Surf"), SoloAiWord("Patinaje", "Skating"), SoloAiWord("Karate", "Karate"), SoloAiWord("Judo", "Judo"), SoloAiWord("Ajedrez", "Chess"),
        SoloAiWord("Enfermera", "Nurse"), SoloAiWord("Bombero", "Firefighter"), SoloAiWord("Policia", "Police"), SoloAiWord("Ingeniero", "Engineer"), SoloAiWord("Arquitecto", "Architect"), SoloAiWord("Panadero", "Baker"), SoloAiWord("Conductor", "Driver"), SoloAiWord("Dentista", "Dentist"), SoloAiWord("Abogado", "Lawyer"), SoloAiWord("Juez", "Judge"), SoloAiWord("Cantante", "Singer"), SoloAiWord("Bailarin", "Dancer"), SoloAiWord("Fotografo", "Photographer"), SoloAiWord("Cientifico", "Scientist"), SoloAiWord("Soldado", "Soldier"), SoloAiWord("Granjero", "Farmer"), SoloAiWord("Plomero", "Plumber"), SoloAiWord("Electricista", "Electrician"), SoloAiWord("Carpintero", "Carpenter"), SoloAiWord("Mecanico", "Mechanic"), SoloAiWord("Cajero", "Cashier"), SoloAiWord("Camarero", "Waiter"), SoloAiWord("Barman", "Bartender"), SoloAiWord("Periodista", "Journalist"),
        SoloAiWord("Violin", "Violin"), SoloAiWord("Trompeta", "Trumpet"), SoloAiWord("Saxofon", "Saxophone"), SoloAiWord("BateriaMusica", "Drums"), SoloAiWord("Concierto", "Concert"), SoloAiWord("Festival", "Festival"), SoloAiWord("Museo", "Museum"), SoloAiWord("Galeria", "Gallery"), SoloAiWord("Escultura", "Sculpture"), SoloAiWord("Dibujo", "Drawing"), SoloAiWord("Comic", "Comic"), SoloAiWord("Heroe", "Hero"), SoloAiWord("Villano", "Villain"), SoloAiWord("Animacion", "Animation"), SoloAiWord("Serie", "Series"),
        SoloAiWord("Internet", "Internet"), SoloAiWord("Software", "Software"), SoloAiWord("Hardware", "Hardware"), SoloAiWord("Motor", "Motor"), SoloAiWord("Laser", "Laser"), SoloAiWord("Nave", "Spaceship"), SoloAiWord("Galaxia", "Galaxy"), SoloAiWord("Orbita", "Orbit"), SoloAiWord("EnergiaSolar", "SolarEnergy"), SoloAiWord("Panel", "Panel"), SoloAiWord("Iman", "Magnet"),
        SoloAiWord("Mago", "Wizard"), SoloAiWord("Elfo", "Elf"), SoloAiWord("Enano", "Dwarf"), SoloAiWord("Hada", "Fairy"), SoloAiWord("Gigante", "Giant"), SoloAiWord("Vampiro", "Vampire"), SoloAiWord("Zombie", "Zombie"), SoloAiWord("Caballero", "Knight"), SoloAiWord("Princesa", "Princess"), SoloAiWord("Rey", "King"), SoloAiWord("Reina", "Queen"), SoloAiWord("Emperador", "Emperor"), SoloAiWord("Vaquero", "Cowboy"),
        SoloAiWord("Clase", "Classroom"), SoloAiWord("Examen", "Exam"), SoloAiWord("Profesorado", "Faculty"), SoloAiWord("Oficina", "Office"), SoloAiWord("Sello", "Stamp"), SoloAiWord("Contrato", "Contract"), SoloAiWord("Dinero", "Money"), SoloAiWord("Tarjeta", "Card"), SoloAiWord("Billete", "Ticket"), SoloAiWord("Moneda", "Coin"),
        SoloAiWord("Rojo", "Red"), SoloAiWord("Azul", "Blue"), SoloAiWord("Verde", "Green"), SoloAiWord("Amarillo", "Yellow"), SoloAiWord("Negro", "Black"), SoloAiWord("Blanco", "White"), SoloAiWord("Gris", "Gray"), SoloAiWord("Morado", "Purple"), SoloAiWord("Rosa", "Pink"), SoloAiWord("Marron", "Brown"),
        SoloAiWord("Madera", "Wood"), SoloAiWord("Metal", "Metal"), SoloAiWord("Piedra", "Stone"), SoloAiWord("Arena", "Sand"), SoloAiWord("Hielo", "Ice"), SoloAiWord("Plastico", "Plastic"), SoloAiWord("Vidrio", "Glass"),
        SoloAiWord("Nube", "Cloud"), SoloAiWord("Trueno", "Thunder"), SoloAiWord("Relampago", "Lightning"), SoloAiWord("Niebla", "Fog"), SoloAiWord("Huracan", "Hurricane"), SoloAiWord("Tornado", "Tornado"), SoloAiWord("Granizo", "Hail"), SoloAiWord("Arcoiris", "Rainbow"),
        SoloAiWord("Ola", "Wave"), SoloAiWord("Coral", "Coral"), SoloAiWord("Perla", "Pearl"), SoloAiWord("Anzuelo", "Hook"), SoloAiWord("Remo", "Oar"), SoloAiWord("Velero", "Sailboat"),
        SoloAiWord("Microfono", "Microphone"), SoloAiWord("Altavoz", "Speaker"), SoloAiWord("Auricular", "Headphones"), SoloAiWord("Melodia", "Melody"), SoloAiWord("Ritmo", "Rhythm"),
        SoloAiWord("Movil", "Mobile"), SoloAiWord("Tablet", "Tablet"), SoloAiWord("Router", "Router"), SoloAiWord("Cable", "Cable"), SoloAiWord("Cargador", "Charger"), SoloAiWord("Chip", "Chip"), SoloAiWord("Sensor", "Sensor"), SoloAiWord("Servidor", "Server"), SoloAiWord("Codigo", "Code"),
        SoloAiWord("Hospital", "Hospital"), SoloAiWord("Escuela", "School"), SoloAiWord("Estacion", "Station"), SoloAiWord("Aeropuerto", "Airport"), SoloAiWord("Puerto", "Port"), SoloAiWord("Mercado", "Market"), SoloAiWord("Biblioteca", "Library"), SoloAiWord("Universidad", "University"), SoloAiWord("Estadio", "Stadium"), SoloAiWord("Zoologico", "Zoo"), SoloAiWord("Acuario", "Aquarium"), SoloAiWord("ParqueTematico", "ThemePark"),
        SoloAiWord("Toro", "Bull"), SoloAiWord("Burro", "Donkey"), SoloAiWord("Mula", "Mule"), SoloAiWord("Pavo", "Turkey"), SoloAiWord("Jabali", "Boar"), SoloAiWord("Erizo", "Hedgehog"), SoloAiWord("Zorrillo", "Skunk"), SoloAiWord("Mapache", "Raccoon"), SoloAiWord("PezPayaso", "Clownfish"), SoloAiWord("CaballitoMar", "Seahorse"),
        SoloAiWord("Pulmon", "Lung"), SoloAiWord("Higado", "Liver"), SoloAiWord("Estomago", "Stomach"), SoloAiWord("Musculo", "Muscle"), SoloAiWord("Cartas", "Cards"), SoloAiWord("Dado", "Dice"), SoloAiWord("Tablero", "BoardGame"), SoloAiWord("Ficha", "Token"), SoloAiWord("Brillo", "Glow"), SoloAiWord("Sombra", "Shadow"), SoloAiWord("Eco", "Echo"), SoloAiWord("Sonrisa", "Smile"), SoloAiWord("Lagrima", "Tear"), SoloAiWord("Fuego", "Fire"), SoloAiWord("Humo", "Smoke"), SoloAiWord("Lava", "Lava"), SoloAiWord("Ceniza", "Ash"), SoloAiWord("Cielo", "Sky"),
        SoloAiWord("Despertador", "Alarm"), SoloAiWord("Candado", "Lock"), SoloAiWord("Cadena", "Chain"), SoloAiWord("Clavo", "Nail"), SoloAiWord("Tornillo", "Screw"), SoloAiWord("Brocha", "Brush"), SoloAiWord("Papelera", "Trash"), SoloAiWord("Basura", "Garbage"), SoloAiWord("Impresora", "Printer"), SoloAiWord("Escaner", "Scanner"),
        SoloAiWord("Globo", "Balloon"), SoloAiWord("Pelota", "Ball"), SoloAiWord("Raqueta", "Racket"), SoloAiWord("Casco", "Helmet"), SoloAiWord("LinternaLED", "Flashlight")
    )

    /**
     * True only for Language.ES and Language.EN, the two forms each entry stores. Any other
     * Language value returns false. wordConfigs relies on this check to choose its fallback, so
     * supporting a new language means adding a field to SoloAiWord, a branch here and a branch in
     * the text selection below.
     */
    fun isSupported(language: Language): Boolean =
        language == Language.ES || language == Language.EN

    /**
     * Builds a fresh list with exactly one WordConfig per bank entry, in bank order, so its size
     * always equals the bank size and it is never empty. The language only chooses the first
     * constructor argument. The second argument always carries both translations, whatever
     * language was asked for. Callers get the whole bank and must do any random selection or
     * deduplication themselves.
     */
    fun wordConfigs(language: Language): List<WordConfig> {
        // Idiomas sin soporte usan el espanol
        val safeLanguage = if (isSupported(language)) language else Language.ES
        // The fallback is resolved once, before mapping, so every element of the result uses the
        // same language. For example, a Language value outside ES and EN becomes ES, and the first
        // entry then yields the text Perro rather than Dog.
        return words.map { word ->
            val text = if (safeLanguage == Language.ES) word.es else word.en
            // For Language.EN, the entry Perro/Dog becomes WordConfig("Dog", {ES to "Perro", EN to
            // "Dog"}). For Language.ES, or any unsupported language, it becomes
            // WordConfig("Perro", the same map). A new two-key map is built for each entry, so no
            // map instance is shared between configs. Because the map keys are fixed to ES and EN,
            // a config's map never contains the unsupported language that was requested.
            WordConfig(
                text,
                mapOf(Language.ES to word.es, Language.EN to word.en)
            )
        }
    }
}
